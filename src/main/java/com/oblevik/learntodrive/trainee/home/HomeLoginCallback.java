/*
 * Finishes the auto-login triggered when the home page request returns 10021. A successful login
 * becomes the current user and the home page is requested again; a failure only shows the error
 * message.
 */
package com.oblevik.learntodrive.trainee.home;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

class HomeLoginCallback implements Callback<LoginUser> {
    final HomePageCallback callback;

    HomeLoginCallback(HomePageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(LoginUser data, int errCode, String errMsg) {
        if (errCode == 0) {
            App.setCurrentUser(data);
            callback.fragment.loadHome();
        } else {
            ToastUtils.show(errMsg);
        }
    }
}
