package com.oblevik.util2;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * Sizes and placement of the system bars for StatusBarTinter, read from the system dimens of the
 * activity's current configuration.
 */
class SystemBarConfig {

	private final int statusBarHeight;
	private final int navigationBarHeight;
	private final int navigationBarWidth;
	private final boolean hasNavigationBar;
	private final boolean navigationAtBottom;

	/**
	 * The translucency flags are taken as given by StatusBarTinter; none of the values read here
	 * depends on them.
	 */
	SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNav) {
		Resources res = activity.getResources();
		Configuration conf = res.getConfiguration();
		// Any orientation other than portrait, undefined included, counts as landscape here.
		boolean portrait = conf.orientation == Configuration.ORIENTATION_PORTRAIT;
		statusBarHeight = getDimen(res, "status_bar_height");
		hasNavigationBar = readHasNavigationBar(activity);
		// Without a navigation bar, both of its sizes are 0, so callers can add them without
		// checking hasNavigationBar.
		navigationBarHeight = hasNavigationBar
				? getDimen(res, portrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
		navigationBarWidth = hasNavigationBar ? getDimen(res, "navigation_bar_width") : 0;
		// Phones move the bar to the side in landscape; tablets (600dp and wider) keep it at the bottom.
		navigationAtBottom = portrait || conf.smallestScreenWidthDp >= 600;
	}

	private static int getDimen(Resources res, String name) {
		// getIdentifier gives 0 when the platform has no such dimen, and the size is then 0 rather
		// than an exception.
		int id = res.getIdentifier(name, "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	/**
	 * The system's config_showNavigationBar, which the emulator property qemu.hw.mainkeys
	 * overrides ("1": hardware keys, so no bar; "0": a bar); without that config, a bar exists
	 * when there is no permanent menu key.
	 */
	private static boolean readHasNavigationBar(Activity activity) {
		Resources res = activity.getResources();
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		// mainKeysProperty is looked at only when the system config exists. Without it, the
		// menu-key test alone decides.
		if (id == 0) {
			return !ViewConfiguration.get(activity).hasPermanentMenuKey();
		}
		if ("1".equals(StatusBarTinter.mainKeysProperty)) {
			return false;
		}
		if ("0".equals(StatusBarTinter.mainKeysProperty)) {
			return true;
		}
		// Any other value of mainKeysProperty, null included, leaves the system config in force.
		return res.getBoolean(id);
	}

	int getStatusBarHeight() {
		return statusBarHeight;
	}

	int getNavigationBarHeight() {
		return navigationBarHeight;
	}

	int getNavigationBarWidth() {
		return navigationBarWidth;
	}

	boolean hasNavigationBar() {
		return hasNavigationBar;
	}

	boolean isNavigationAtBottom() {
		return navigationAtBottom;
	}
}
