package com.oblevik.common.zxing.activity;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

/**
 * Runs after the automatic re-login for a sign-in. On success it stores the new user and sends the
 * same sign-in again; a failed re-login shows its error and closes the scanner.
 */
class ReloginSignCallback implements Callback<LoginUser> {

    final SignSubmitCallback parent;

    ReloginSignCallback(SignSubmitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser user, int errno, String error) {
        if (errno == 0) {
            App.setCurrentUser(user);
            // Sends the same order id again; its reply goes to a new SignSubmitCallback, so
            // another expired session leads to another re-login.
            parent.activity.submitSign(parent.orderId);
        } else {
            ToastUtils.show(error);
            // Nothing further is tried after a failed re-login.
            parent.activity.finish();
        }
    }
}
