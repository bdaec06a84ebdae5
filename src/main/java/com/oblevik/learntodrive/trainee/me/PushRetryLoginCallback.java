/*
 * After the automatic login started by PushUpdateCallback, stores the new user and sends the same
 * push value ("1" or "0") through updatePush again; a failed login only shows the message.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

class PushRetryLoginCallback implements Callback<LoginUser> {

    final PushUpdateCallback parent;

    PushRetryLoginCallback(PushUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            App.setCurrentUser(result);
            parent.owner.updatePush(parent.pushValue);
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
