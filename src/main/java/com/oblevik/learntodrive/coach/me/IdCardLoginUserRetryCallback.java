/*
 * Completes the re-login started by IdCardSaveCallback. On success it stores the returned user as
 * current and calls submitIdCard again with the same params; on failure it shows the server
 * message.
 */
package com.oblevik.learntodrive.coach.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class IdCardLoginUserRetryCallback implements Callback<LoginUser> {
    final IdCardSaveCallback callback;

    IdCardLoginUserRetryCallback(IdCardSaveCallback idCardSaveCallback) {
        this.callback = idCardSaveCallback;
    }

    @Override
    public void onResult(LoginUser result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            App.setCurrentUser(result);
            this.callback.owner.submitIdCard(this.callback.params);
            return;
        }
        ToastUtils.show(errorMsg);
    }
}
