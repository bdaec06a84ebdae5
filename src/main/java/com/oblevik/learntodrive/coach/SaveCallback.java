/*
 * Handles the reply to a course save from CourseManagerActivity: success shows a toast and closes
 * the activity, code 10021 logs in again and repeats the save through LoginRetrySaveCallback, and
 * other codes show the server message.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;

import java.util.Map;

import org.json.JSONObject;

class SaveCallback implements Callback<JSONObject> {

	final CourseManagerActivity activity;
	final Map params;
	
	SaveCallback(CourseManagerActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
	}
	
	@Override
	public void onResult(JSONObject result, int code, String errorMessage) {
		if (code == 0) {
			ToastUtils.show("设置成功");
			activity.finish();
		} else if (code == 10021) {
			// log in again, then retry the request
			activity.apiService.autoLogin(new LoginRetrySaveCallback(this));
		} else {
			ToastUtils.show(errorMessage);
		}
	}

}
