package com.priravel.Car.TopRangeRoverWallpaper;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities: each fills in its layout, title, ads and settings through the hooks.
 */
public abstract class AndromoActivity extends AppCompatActivity {

	/**
	 * @return true when the activity shows ads
	 */
	protected abstract boolean usesAds();

	/**
	 * @return the full names of the app's activity classes
	 */
	public abstract String[] getActivityClasses();

	/**
	 * @return the name the activity is known by
	 */
	protected abstract String getActivityName();

	/**
	 * @return the title shown in the action bar
	 */
	protected abstract String getActivityTitle();

	/**
	 * @return true when the activity has settings
	 */
	protected abstract boolean isSettingsAllowed();

	/**
	 * Sets the content view of the activity
	 */
	protected abstract void initLayout();

	/**
	 * Loads the activity's ad. The base has no ad of its own.
	 */
	public void loadAd() {
	}

	/**
	 * Lays out the activity, sets its title and loads its ad when it uses one
	 */
	protected void initActivity() {
		initLayout();
		setTitle(getActivityTitle());
		if (usesAds()) {
			loadAd();
		}
	}

	/**
	 * Tells whether an activity's settings may be shown
	 */
	public static class SettingsChecker {

		/**
		 * @param context Context of the activity
		 * @param settings The activity's settings; "none" when it has none
		 * @return true when the activity has settings to show
		 */
		public boolean isAllowed(Context context, String settings) {
			return !"none".equals(settings);
		}
	}
}
