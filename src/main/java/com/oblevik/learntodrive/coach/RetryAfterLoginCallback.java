/*
 * Completes the re-login that BatchSaveCallback starts: a successful login sets the current user
 * and submits the same settings params through the fragment again, and a failed one shows its
 * error message.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class RetryAfterLoginCallback implements Callback<LoginUser> {

	final BatchSaveCallback parent;
	
	RetryAfterLoginCallback(BatchSaveCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onResult(LoginUser result, int code, String errorMessage) {
		if (code == 0) {
			App.setCurrentUser(result);
			parent.fragment.submitSettings(parent.params);
		} else {
			ToastUtils.show(errorMessage);
		}
	}

}
