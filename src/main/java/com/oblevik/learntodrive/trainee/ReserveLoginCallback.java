/*
 * Finishes the re-login that ReserveOrderCallback starts for code 10021: on success it stores the
 * new user and then resubmits the order with the original params kept in the parent; otherwise it
 * shows the server message.
 */
package com.oblevik.learntodrive.trainee;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class ReserveLoginCallback implements Callback<LoginUser> {
	final ReserveOrderCallback parent;

	ReserveLoginCallback(ReserveOrderCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(LoginUser result, int code, String msg) {
		if (code == 0) {
			App.setCurrentUser(result);
			parent.activity.submitReserve(parent.params);
		} else {
			ToastUtils.show(msg);
		}
	}
}
