package com.oblevik.learntodrive.trainee.me;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

/**
 * Runs after the automatic login started by CoachDetailCallback and, if it worked, requests the
 * coach again for the saved day.
 */
class CoachDetailRetryLoginCallback implements Callback<LoginUser> {

    final CoachDetailCallback parent;

    CoachDetailRetryLoginCallback(CoachDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            // The new user is stored first so the repeated request goes out under the fresh login.
            App.setCurrentUser(result);
            parent.fragment.requestCoachSchedule(parent.day);
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
