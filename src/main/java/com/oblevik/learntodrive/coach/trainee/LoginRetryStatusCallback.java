/*
 * Finishes the automatic re-login that StatusResultCallback starts, then resubmits the same
 * status.
 */
package com.oblevik.learntodrive.coach.trainee;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class LoginRetryStatusCallback implements Callback<LoginUser> {

    final StatusResultCallback parent;

    LoginRetryStatusCallback(StatusResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser loginUser, int error, String msg) {
        if (error == 0) {
            App.setCurrentUser(loginUser);
            // The params kept by the first callback are sent again unchanged. A failed re-login
            // only shows its message, so the chain ends there.
            parent.statusFragment.submitStatus(parent.params);
        } else {
            ToastUtils.show(msg);
        }
    }
}
