/*
 * Completes the auto-login started by ProfileInfoCallback. On success it stores the returned user
 * and calls loadPersonInfo again, which sends a fresh request with a new callback; on failure it
 * shows the error message.
 */
package com.oblevik.learntodrive.trainee.home;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class ProfileLoginRetryCallback implements Callback<LoginUser> {
    final ProfileInfoCallback infoCallback;

    ProfileLoginRetryCallback(ProfileInfoCallback callback) {
        this.infoCallback = callback;
    }

    @Override
    public void onResult(LoginUser loginUser, int errorCode, String errorMessage) {
        if (errorCode == 0) {// Login okay,save logined user and try
            // again.
            App.setCurrentUser(loginUser);
            infoCallback.profileFragment.loadPersonInfo();
        } else {// Failed
            ToastUtils.show(errorMessage);
        }
    }
}
