/*
 * Two static helpers: getMetaData reads a string from the app's manifest meta-data, and isEmpty
 * treats null, an empty string and the text form of JSONObject.NULL as empty.
 */
package com.oblevik.learntodrive.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.json.JSONObject;

public class ApiUtils {

	public static String getMetaData(Context context, String key) {
		ApplicationInfo appInfo = null;
		String value = null;
		PackageManager packageManager = context.getPackageManager();
		try {
			appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// If the package lookup fails, the stack trace is printed and null is returned.
			value = appInfo.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return value;
	}

	public static boolean isEmpty(String value) {
		// JSONObject.NULL.toString() is "null", so the four-letter string "null" also counts as
		// empty, as does "".
		return value == null || value.length() == 0 || value.equals(JSONObject.NULL.toString());
	}
}
