package com.priravel.Car.TopRangeRoverWallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

/**
 * Puts a loaded photo into its view on the main thread.
 */
public class ImageLoadHandler extends Handler {
	private final ImageView imageView;
	private final String assetFile;

	/**
	 * @param imageView View that shows the photo
	 * @param assetFile Path of the photo in the assets
	 */
	public ImageLoadHandler(ImageView imageView, String assetFile) {
		super(Looper.getMainLooper());
		this.imageView = imageView;
		this.assetFile = assetFile;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message message) {
		// A recycled view may have been bound to another photo while this one loaded.
		if (this.assetFile.equals(this.imageView.getTag())) {
			this.imageView.setImageDrawable((BitmapDrawable) message.obj);
			this.imageView.setTag(null);
		}
	}
}
