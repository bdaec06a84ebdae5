/*
 * Completes the auto login that TraineeListLoadCallback starts on code 10021: a success sets the
 * current user and loads the trainee list again, and a failure shows the login error.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class TraineeListRetryCallback implements Callback<LoginUser> {
	
	final TraineeListLoadCallback callback;
	
	TraineeListRetryCallback(TraineeListLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(LoginUser result, int code, String errorMessage) {
		if (code == 0) {
			App.setCurrentUser(result);
			callback.fragment.loadTrainees();
		} else {
			ToastUtils.show(errorMessage);
		}
	}

}
