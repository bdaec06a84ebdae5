/*
 * Completes the re-login started when a coach list request returns error 10021. On success it
 * stores the new current user and resends the original parameters through the same fragment;
 * otherwise it shows the server's error message.
 */
package com.oblevik.learntodrive.trainee.home;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

class CoachListLoginRetryCallback implements Callback<LoginUser> {
    final CoachLoadCallback request;

    CoachListLoginRetryCallback(CoachLoadCallback request) {
        this.request = request;
    }

    @Override
    public void onResult(LoginUser data, int errCode, String errMsg) {
        if (errCode == 0) {
            App.setCurrentUser(data);
            request.fragment.requestCoaches(request.params);
        } else {
            ToastUtils.show(errMsg);
        }
    }
}
