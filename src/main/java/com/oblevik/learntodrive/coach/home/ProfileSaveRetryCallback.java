/*
 * After the auto login started by ProfileSaveCallback, a success sets the current user and resends
 * the same profile params through CoachMeFragment.updateCoachInfo; a failed login only shows the
 * error.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class ProfileSaveRetryCallback implements Callback<LoginUser> {

	final ProfileSaveCallback callback;
	
	ProfileSaveRetryCallback(ProfileSaveCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onResult(LoginUser result, int code, String errorMessage) {
		if (code == 0) {
			App.setCurrentUser(result);
			callback.owner.updateCoachInfo(callback.params);
		} else {
			ToastUtils.show(errorMessage);
		}
	}

}
