package com.priravel.Car.TopRangeRoverWallpaper;

import android.content.Context;
import android.widget.Toast;

/**
 * Decides how a photo is set as wallpaper.
 */
public final class SetAsHelper {

	/**
	 * @return true: photos go through the "set as" chooser
	 */
	public static boolean useChooser() {
		return true;
	}

	/**
	 * @return false: the app has no fallback screen, so the wallpaper is set directly when no app
	 * takes the chooser
	 */
	public static boolean hasFallback() {
		return false;
	}

	/**
	 * Tells the user that the wallpaper could not be set
	 * @param context Context used to show the toast
	 */
	public static void showFallback(Context context) {
		Toast.makeText(context, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	}
}
