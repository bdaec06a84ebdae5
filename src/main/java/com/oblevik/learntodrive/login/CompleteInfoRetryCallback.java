/*
 * Continues a profile save after an automatic re-login. On success it stores the returned user and
 * resubmits the same form values through submitInfo; on failure it toasts the message.
 */
package com.oblevik.learntodrive.login;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class CompleteInfoRetryCallback implements Callback<LoginUser> {
    final CompleteInfoResultCallback callback;
    CompleteInfoRetryCallback(CompleteInfoResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(LoginUser result, int code, String msg) {
        if (code == 0) {
            // Set before resubmitting, because submitInfo picks coach or non-coach parameters from
            // the current user.
            App.setCurrentUser(result);
            callback.activity.submitInfo(callback.params);
        } else {
            ToastUtils.show(msg);
        }
    }
}
