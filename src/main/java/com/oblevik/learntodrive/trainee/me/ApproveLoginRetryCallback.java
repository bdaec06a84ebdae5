/*
 * Finishes the re-login started by ApproveCallback. On code 0 it stores the returned user and
 * repeats approveOrder with the original params; otherwise it only shows the message.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class ApproveLoginRetryCallback implements Callback<LoginUser> {

	final ApproveCallback owner;
	
	ApproveLoginRetryCallback(ApproveCallback approveCallback) {
		owner = approveCallback;
	}
	
	@Override
	public void onResult(LoginUser loginUser, int code, String message) {
        if (code == 0) {
            App.setCurrentUser(loginUser);
            // approveOrder builds a fresh ApproveCallback, so another 10021 reply would start
            // another re-login.
            owner.owner.approveOrder(owner.params);
        } else {
            ToastUtils.show(message);
        }
	}

}
