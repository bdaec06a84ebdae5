/*
 * Completes the re-login started by ZhifubaoSaveCallback. On success it stores the returned user
 * as current and calls saveAccount again with the same unwrapped params; otherwise it shows the
 * server message.
 */
package com.oblevik.learntodrive.coach.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class ZhifubaoLoginUserRetryCallback implements Callback<LoginUser> {
    final ZhifubaoSaveCallback callback;

    ZhifubaoLoginUserRetryCallback(ZhifubaoSaveCallback zhifubaoSaveCallback) {
        this.callback = zhifubaoSaveCallback;
    }

    @Override
    public void onResult(LoginUser result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            App.setCurrentUser(result);
            this.callback.owner.saveAccount(this.callback.params);
            return;
        }
        ToastUtils.show(errorMsg);
    }
}
