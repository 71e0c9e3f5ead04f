package com.priravel.Car.TopRangeRoverWallpaper;

/**
 * App-wide switch for setting photos as wallpaper.
 */
public final class WallpaperSupport {

	/**
	 * @return true when setting photos as wallpaper is turned off; it is on in this app
	 */
	public static boolean isWallpaperDisabled() {
		return false;
	}
}
