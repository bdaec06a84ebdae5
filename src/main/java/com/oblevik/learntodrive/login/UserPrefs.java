/*
 * Static access to the app's saved account data in shared preferences. The data covers login name,
 * password, user type, data version, message count, coach id, signup flag, type and channel id.
 * Missing keys read back as an empty string, false or 0. Login and registration save through it,
 * and isLoggedIn and checkLoginOrRedirect use the saved username.
 */
package com.oblevik.learntodrive.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.oblevik.storage.prefs.Prefs;
import com.oblevik.util.Logger;

public class UserPrefs {

    /**
     * Registration overload: version and message count are written as 0.
     */
    public static void saveLoginInfo(String username, String password, String type) {
        saveLoginInfo(username, password, type, 0, 0);
    }

    /**
     * All five keys go in one commit, which writes synchronously.
     */
    public static void saveLoginInfo(String username, String password, String type, long version, int msgCount) {
        SharedPreferences pref = Prefs.getPreferences();
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("username", username);
        edit.putString("password", password);
        edit.putString("utype", type);
        edit.putLong("version", version);
        edit.putInt("msgcount", msgCount);
        edit.commit();
    }

    /**
     * Overwrites only the password, leaving the other login keys as they are.
     */
    public static void savePassword(String password) {
        Prefs.putString("password", password);
    }

    public static void saveCoachId(String coachId) {
        SharedPreferences pref = Prefs.getPreferences();
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("coach_id", coachId);
        edit.commit();
    }

    /**
     * Called after a non-coach login; writes the coach id, signup flag and type together.
     */
    public static void saveCoachSignup(String coachId, boolean signup, String type) {
        SharedPreferences pref = Prefs.getPreferences();
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("coach_id", coachId);
        edit.putBoolean("signup", signup);
        edit.putString("type", type);
        edit.commit();
    }

    /**
     * Same as saveCoachSignup but leaves coach_id untouched.
     */
    public static void saveSignupType(boolean signup, String type) {
        SharedPreferences pref = Prefs.getPreferences();
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("signup", signup);
        edit.putString("type", type);
        edit.commit();
    }

    public static String getCoachId() {
        return Prefs.getString("coach_id", "");
    }

    public static String getType() {
        return Prefs.getString("type", "");
    }

    public static boolean isSignup() {
        return Prefs.getBoolean("signup", false);
    }

    public static void saveChannelId(String channelId) {
        Prefs.putString("channelid", channelId);
    }

    public static String getChannelId() {
        return Prefs.getString("channelid", "");
    }

    public static String getUsername() {
        return Prefs.getString("username", "");
    }

    public static String getPassword() {
        return Prefs.getString("password", "");
    }

    public static int getMsgCount() {
        return Prefs.getInt("msgcount", 0);
    }

    /**
     * Writes 0 rather than removing the key, which matches the default getMsgCount returns.
     */
    public static void clearMsgCount() {
        Prefs.putInt("msgcount", 0);
    }

    /**
     * 身份类型
     */
    public static String getUserType() {
        return Prefs.getString("utype", "");
    }

    /**
     * True only for the exact, case-sensitive value Coach; for example, coach or an empty value
     * gives false.
     */
    public static boolean isCoach() {
        Logger.logDebug("utype: " + getUserType());
        return !TextUtils.isEmpty(getUserType()) && "Coach".equals(getUserType());
    }

    public static long getVersion() {
        return Prefs.getLong("version", 0);
    }

    /**
     * Logged in means a non-empty saved username; the password is not checked.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUsername());
    }

    /**
     * Returns true when it started LoginActivity and false when a username is already saved.
     */
    public static boolean checkLoginOrRedirect(Context context) {
        boolean redirected = UserPrefs.isLoggedIn() == false;
        if (redirected) {
            Intent intent = new Intent(context, LoginActivity.class);
            // CLEAR_TOP drops any pages above an existing login page in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
        return redirected;
    }

}
