package com.priravel.Car.TopRangeRoverWallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the photo at the position the index was tapped.
 */
public class Gallery188514_Content extends AndromoActivity {
	// Used to check whether settings are allowed for this activity
	private static AndromoActivity.SettingsChecker settingsHelper = new AndromoActivity.SettingsChecker();

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActivity();

		int index = IndexHelper.getIndex(this);
		String[] imageFiles = getResources().getStringArray(R.array.Gallery188514_photo_files);
		ImageView photo = findViewById(R.id.photo);
		if (index >= 0 && index < imageFiles.length) {
			String assetFile = "Gallery188514/gallery_0/" + imageFiles[index];
			// As in the index, the tag names the photo the loader's handler may put in the view.
			photo.setTag(assetFile);
			BitmapDrawable result = ImageLoader.getInstance(this).loadDrawable(assetFile, new ImageLoadHandler(photo, assetFile));
			if (result != null) {
				photo.setImageDrawable(result);
				photo.setTag(null);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.priravel.Car.TopRangeRoverWallpaper.AndromoActivity#usesAds()
	 */
	@Override
	protected final boolean usesAds() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.priravel.Car.TopRangeRoverWallpaper.AndromoActivity#getActivityClasses()
	 */
	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/* (non-Javadoc)
	 * @see com.priravel.Car.TopRangeRoverWallpaper.AndromoActivity#getActivityName()
	 */
	@Override
	protected final String getActivityName() {
		return "Photo";
	}

	/* (non-Javadoc)
	 * @see com.priravel.Car.TopRangeRoverWallpaper.AndromoActivity#getActivityTitle()
	 */
	@Override
	protected final String getActivityTitle() {
		return getString(R.string.app_name);
	}

	/* (non-Javadoc)
	 * @see com.priravel.Car.TopRangeRoverWallpaper.AndromoActivity#isSettingsAllowed()
	 */
	@Override
	protected final boolean isSettingsAllowed() {
		return settingsHelper.isAllowed(this, "none");
	}

	/* (non-Javadoc)
	 * @see com.priravel.Car.TopRangeRoverWallpaper.AndromoActivity#initLayout()
	 */
	@Override
	protected final void initLayout() {
		setContentView(R.layout.photo_content);
	}
}
