/*
 * After the automatic login started by SaveCallback, stores the new user and calls saveUserInfo
 * with the same params map as the first attempt; a failed login only shows the message.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

class SaveRetryLoginCallback implements Callback<LoginUser> {

    final SaveCallback parent;

    SaveRetryLoginCallback(SaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            App.setCurrentUser(result);
            parent.owner.saveUserInfo(parent.params);
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
