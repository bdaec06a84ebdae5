/*
 * Finishes the automatic re-login that TraineeDetailCallback starts, then repeats the trainee
 * detail load.
 */
package com.oblevik.learntodrive.coach.trainee;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class LoginRetryDetailCallback implements Callback<LoginUser> {

    final TraineeDetailCallback parent;

    LoginRetryDetailCallback(TraineeDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser loginUser, int error, String msg) {
        // The new user is stored in App before loadDetail runs again. Any error only shows its
        // message, so a failed re-login ends the chain with no further retry.
        if (error == 0) {
            App.setCurrentUser(loginUser);
            parent.fragment.loadDetail();
        } else {
            ToastUtils.show(msg);
        }
    }
}
