package com.priravel.Car.TopRangeRoverWallpaper;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's activities.
 */
public final class ActivityLauncher {

	/**
	 * @param activity Activity the intent is started from
	 * @param intent Intent of the activity to start
	 */
	public static void start(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
