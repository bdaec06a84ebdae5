/*
 * Tints the system status and navigation bars on KitKat and later by laying colored views over the
 * window's decor view wherever a bar is translucent. The constructor decides translucency from the
 * theme attributes and the window flags. It then asks SystemBarConfig for bar sizes and whether a
 * navigation bar exists, and adds an overlay only for each translucent bar. The setters change an
 * overlay's color or visibility only when its bar is translucent. create sets the
 * translucent-status flag first, so on KitKat and later the status overlay is always built.
 */
package com.oblevik.util2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarTinter {
	
	private boolean navBarTranslucent;
	private boolean statusBarTranslucent;
	private View statusBarView, navBarView;
	/**
	 * This field is static, so it reflects the last setTranslucentFlag call across all instances.
	 */
	private static boolean translucentStatus;
	private final SystemBarConfig config;
	private boolean statusBarVisible;
	private boolean navBarVisible;
	/**
	 * Holds the value of the qemu.hw.mainkeys system property, read when the class loads. It stays
	 * null below KitKat or if the reflective lookup fails in any way.
	 */
	static String mainKeysProperty ;
	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				// SystemProperties is not public API, so it is reached by reflection, and every
				// Throwable is caught.
				Class clazz = Class.forName("android.os.SystemProperties");
				Method method = clazz.getDeclaredMethod("get",
						String.class);
				method.setAccessible(true);
				final Object value = method.invoke(null, "qemu.hw.mainkeys");
				mainKeysProperty = (String) value;
			} catch (Throwable e) {
				mainKeysProperty = null;
			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public StatusBarTinter(Activity activity) {
        final Window win = activity.getWindow();
        final ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TypedArray typedArray = activity.obtainStyledAttributes(new int[] {
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                // The theme attributes give the starting values, which default to false when the
                // attributes are unset.
                statusBarTranslucent = typedArray.getBoolean(0, false);
                navBarTranslucent = typedArray.getBoolean(1, false);
            } finally {
                typedArray.recycle();
            }
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // A flag set on the window also counts as translucent, even when the theme did not
            // request it.
            if ((winParams.flags & bits) != 0) {
                statusBarTranslucent = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navBarTranslucent = true;
            }
        }
        config = new SystemBarConfig(activity, statusBarTranslucent, navBarTranslucent);
        // device might not have virtual navigation keys
        if (!config.hasNavigationBar()) {
            // Without a navigation bar there is nothing to tint, so no navigation overlay is
            // added.
            navBarTranslucent = false;
        }
        if (statusBarTranslucent) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (navBarTranslucent) {
            addNavBarView(activity, decorViewGroup);
        }
    }
	
	public static StatusBarTinter create(Activity activity){
		// The flag must be set before construction, because the constructor reads the window flags
		// to decide whether to add the status overlay.
		setTranslucentFlag(activity, true);
		StatusBarTinter tint = new StatusBarTinter(activity);
        tint.setStatusBarVisible(true);
        tint.setNavBarVisible(true);
        return tint;
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static void setTranslucentFlag(Activity activity, boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = activity.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                // Clearing with the inverted mask leaves all other window flags intact.
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
            translucentStatus = on;
        }
    }
	
	private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        if (navBarTranslucent && !config.isNavigationAtBottom()) {
            // leave room for a navigation bar on the right
            params.rightMargin = config.getNavigationBarWidth();
        }
        statusBarView.setLayoutParams(params);
        // 0x99000000 is ARGB black with alpha 0x99 (153 of 255, about 60% opaque). The overlay
        // starts hidden until a setter shows it.
        statusBarView.setBackgroundColor(0x99000000);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }
	
	@SuppressLint("RtlHardcoded")
	private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        // A bottom navigation bar gets a full-width strip of the bar's height; otherwise the
        // overlay is a full-height strip of the bar's width on the right.
        if (config.isNavigationAtBottom()) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    config.getNavigationBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(config.getNavigationBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(0x99000000);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }
	
	public static boolean isTranslucentStatus() {
		return translucentStatus;
	}
	
	public void hideStatusBarView(){
		// Requires the status overlay to exist, which is only the case when the status bar was
		// translucent at construction.
		statusBarView.setVisibility(View.GONE);
	}
	
	public void showStatusBarView(){
		statusBarView.setVisibility(View.VISIBLE);
	}

	public void setStatusBarColor(int color) {
        // The guard skips a bar that has no overlay, and in that case the color is simply dropped.
        if (statusBarTranslucent) {
            statusBarView.setBackgroundColor(color);
        }
    }

	public void setNavBarColor(int color) {
        if (navBarTranslucent) {
            navBarView.setBackgroundColor(color);
        }
    }

	public void setStatusBarVisible(boolean visible) {
        // The requested visibility is recorded even when there is no overlay to apply it to.
        statusBarVisible = visible;
        if (statusBarTranslucent) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

	public void setNavBarVisible(boolean visible) {
        navBarVisible = visible;
        if (navBarTranslucent) {
            navBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
	
	/**
	 * Applies one color to both bars; each bar is skipped if it has no overlay.
	 */
	public void setColor(int color){
		setStatusBarColor(color);
		setNavBarColor(color);
	}

}
