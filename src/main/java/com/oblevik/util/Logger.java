/*
 * Routes logging through one static switch; the tagged forms let a caller use another tag, and the
 * other calls use TAG.
 */
package com.oblevik.util;

import android.util.Log;

/**
 * Writes to android.util.Log under one default tag. Nothing is written until initLogger has run.
 */
public class Logger {

    private static final String TAG = "learntodrive";

    /**
     * This starts false, and only initLogger changes it, and only to true, so once logging is on
     * it can't be turned off again.
     */
    private static boolean enabled;

    public static void initLogger() {
        enabled = true;
    }

    /**
     * Debug and warn go through their tagged forms with TAG, so each level checks enabled in only
     * one place.
     */
    public static void logDebug(String msg) {
        logDebugWithTag(TAG, msg);
    }

    public static void logDebugWithTag(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void logInfo(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    /**
     * Verbose level, used for whole responses.
     */
    public static void logMessage(String msg) {
        if (enabled) {
            Log.v(TAG, msg);
        }
    }

    public static void logWarn(String msg) {
        logWarnWithTag(TAG, msg);
    }

    public static void logWarnWithTag(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void logStackTrace(Throwable t) {
        if (enabled) {
            Log.e(TAG, Log.getStackTraceString(t));
        }
    }
}
