package com.priravel.Car.TopRangeRoverWallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the photos from the assets off the main thread and keeps them once loaded.
 */
public final class ImageLoader {
	private static ImageLoader instance = null;

	private final Context context;
	private final Map<String, BitmapDrawable> cache = new HashMap<String, BitmapDrawable>();
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * @param context Any context of the app
	 * @return the loader of the application
	 */
	public static synchronized ImageLoader getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application) {
			instance = new ImageLoader(application);
		}
		return instance;
	}

	/**
	 * @param assetPath Path of the photo in the assets
	 * @param handler Handed the drawable once it is loaded
	 * @return the drawable when it is loaded already, else null while it loads
	 */
	public BitmapDrawable loadDrawable(final String assetPath, final ImageLoadHandler handler) {
		synchronized (this.cache) {
			BitmapDrawable drawable = this.cache.get(assetPath);
			if (drawable != null) {
				return drawable;
			}
		}
		this.executor.execute(new Runnable() {
			@Override
			public void run() {
				BitmapDrawable drawable = decode(assetPath);
				if (drawable != null) {
					synchronized (cache) {
						cache.put(assetPath, drawable);
					}
					handler.sendMessage(handler.obtainMessage(0, drawable));
				}
			}
		});
		return null;
	}

	private BitmapDrawable decode(String assetPath) {
		InputStream in = null;
		try {
			in = this.context.getAssets().open(assetPath);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap == null ? null : new BitmapDrawable(this.context.getResources(), bitmap);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
