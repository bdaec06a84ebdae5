/*
 * Ends the auto login that CoachHomeLoadCallback starts on code 10021: on success it sets the
 * current user and reloads the fragment's home data, otherwise it shows the error.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class CoachHomeRetryCallback implements Callback<LoginUser> {

	final CoachHomeLoadCallback callback;
	
	CoachHomeRetryCallback(CoachHomeLoadCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onResult(LoginUser result, int code, String errorMessage) {
		if (code == 0) {
			App.setCurrentUser(result);
			callback.fragment.loadData();
		} else {
			ToastUtils.show(errorMessage);
		}
	}

}
