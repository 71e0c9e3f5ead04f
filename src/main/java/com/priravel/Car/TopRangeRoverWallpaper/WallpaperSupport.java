package com.priravel.Car.TopRangeRoverWallpaper;

/**
 * App-wide switch for setting photos as wallpaper.
 */
public final class WallpaperSupport {

	/**
	 * @return true when the wallpaper jobs are turned off; they are on in this app
	 */
	public static boolean isWallpaperDisabled() {
		return false;
	}
}
