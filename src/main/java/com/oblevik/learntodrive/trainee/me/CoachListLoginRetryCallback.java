/*
 * Finishes the auto-login started by CoachListCallback. On success it stores the returned user and
 * calls the fragment's loadCoaches again; on failure it shows the error message.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class CoachListLoginRetryCallback implements Callback<LoginUser> {
    final CoachListCallback callback;

    CoachListLoginRetryCallback(CoachListCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onResult(LoginUser loginUser, int errorCode, String errorMessage) {
        if (errorCode == 0) {// Login okay,save logined user and try again.
            App.setCurrentUser(loginUser);
            callback.fragment.loadCoaches();
        } else {// Failed
            ToastUtils.show(errorMessage);
        }
    }
}
