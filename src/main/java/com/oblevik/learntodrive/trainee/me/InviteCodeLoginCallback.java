/*
 * Finishes the auto login that InviteCodeCallback starts on code 10021. On success it stores the
 * user with App.setCurrentUser, then reloads the invite code through the parent's fragment. On
 * failure it only shows msg, with no further retry.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class InviteCodeLoginCallback implements Callback<LoginUser> {

    final InviteCodeCallback parentCallback;

    InviteCodeLoginCallback(InviteCodeCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onResult(LoginUser result, int code, String msg) {
        if (code == 0) {
            App.setCurrentUser(result);
            parentCallback.fragment.loadInviteCode();
        } else {
            ToastUtils.show(msg);
        }
    }
}
