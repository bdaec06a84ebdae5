/*
 * A static wrapper around one SharedPreferences. initPrefs must run before any other call; until
 * then preferences is null, and every getter or put throws a NullPointerException. Each put uses
 * commit, which writes to storage before it returns, so a put on the main thread waits for the
 * disk.
 */
package com.oblevik.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app-wide preferences file (the default shared preferences), set up once by initPrefs.
 */
public class Prefs {

    /**
     * This is set by initPrefs from the application context, so it holds no Activity. Calling
     * initPrefs again just swaps it for the same default file.
     */
    private static SharedPreferences preferences;

    public static void initPrefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /**
     * The boolean that commit returns is dropped, so a failed write goes unnoticed by the caller.
     */
    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }
}
