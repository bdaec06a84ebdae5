/*
 * Completes the re-login started by WithdrawCallback. On success it stores the returned user as
 * current and calls submitWithdraw again with the same params; otherwise it shows the server
 * message.
 */
package com.oblevik.learntodrive.coach.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class LoginUserRetryCallback implements Callback<LoginUser> {
    final WithdrawCallback callback;

    LoginUserRetryCallback(WithdrawCallback withdrawCallback) {
        this.callback = withdrawCallback;
    }

    @Override
    public void onResult(LoginUser result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            App.setCurrentUser(result);
            this.callback.owner.submitWithdraw(this.callback.params);
            return;
        }
        ToastUtils.show(errorMsg);
    }
}
