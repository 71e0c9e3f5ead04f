package com.priravel.Car.TopRangeRoverWallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Reads the photo position an activity was opened with.
 */
public final class IndexHelper {

	/**
	 * @param context The activity
	 * @return the "index_position" extra of the activity's intent, -1 without one
	 */
	public static int getIndex(Context context) {
		if (context instanceof Activity) {
			Intent intent = ((Activity) context).getIntent();
			if (intent != null) {
				return intent.getIntExtra("index_position", -1);
			}
		}
		return -1;
	}
}
