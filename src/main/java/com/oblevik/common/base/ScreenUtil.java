package com.oblevik.common.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Screen, package and process facts the app reads from its Context.
 */
public class ScreenUtil {

    /**
     * Height in pixels of the system status bar, 0 when the system has no such dimen.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, which is why the result is
        // checked before reading it.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The empty string here and 0 in getVersionCode stand for a package that was not found.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * True in the app's other processes (such as the push service's), where the map SDK is not
     * needed; false in the main process, whose name is the package name, or when the name is not
     * known.
     */
    public static boolean shouldSkipSdkInit(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                // Matches this process by pid; the loop does not stop at the match, but a pid
                // belongs to one running process.
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                }
            }
        }
        // An unknown name counts as the main process, so the SDK still gets initialised.
        return processName != null && !processName.equals(context.getPackageName());
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
