package com.priravel.Car.TopRangeRoverWallpaper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network: no ad SDK is included, so no ad is shown.
 */
public final class AdLoader {

	/**
	 * Hides the ad area, as no ad is loaded into it
	 * @param activity Activity that holds the ad area
	 * @param adLayout The ad area
	 */
	public static void showAd(Activity activity, LinearLayout adLayout) {
		if (adLayout != null) {
			adLayout.setVisibility(View.GONE);
		}
	}
}
