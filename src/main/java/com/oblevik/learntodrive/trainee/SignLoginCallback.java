/*
 * Completes the re-login that SignListCallback starts for code 10021: on success the new user is
 * stored and the sign list is requested again; on failure the server message is shown as a toast.
 */
package com.oblevik.learntodrive.trainee;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class SignLoginCallback implements Callback<LoginUser> {
	final SignListCallback parent;

	SignLoginCallback(SignListCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(LoginUser result, int code, String msg) {
		if (code == 0) {
			App.setCurrentUser(result);
			// After the user is updated, calling loadSigns is what reloads the list.
			parent.activity.loadSigns();
		} else {
			ToastUtils.show(msg);
		}
	}
}
