/*
 * Handles the reply to saving the coach profile from CoachMeFragment; it keeps the sent params so
 * that, after a 10021 reply and an auto login, ProfileSaveRetryCallback can call updateCoachInfo
 * with them again.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;

import java.util.Map;

import org.json.JSONObject;

class ProfileSaveCallback implements Callback<JSONObject> {

	final CoachMeFragment owner;
	final Map params;
	
	ProfileSaveCallback(CoachMeFragment owner, Map params) {
		this.owner = owner;
		this.params = params;
	}
	
	@Override
	public void onResult(JSONObject result, int code, String errorMessage) {
		if (code == 0) {
			ToastUtils.show("保存成功!");
		} else if (code == 10021) {
			// log in again, then retry the request
			owner.api.autoLogin(new ProfileSaveRetryCallback(this));
		} else {
			ToastUtils.show(errorMessage);
		}
	}

}
