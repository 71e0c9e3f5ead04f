package com.priravel.Car.TopRangeRoverWallpaper;

/**
 * Told when a photo of the index is tapped.
 */
public interface OnPhotoClickListener {

	/**
	 * @param index Position of the tapped photo
	 */
	void onPhotoClick(int index);
}
