/*
 * Finishes the login round started by CoachDetailCallback. On success it stores the returned user
 * and reloads the same day page through loadDay with the saved offset, so another 10021 reply
 * starts a new round. On failure it shows the server message.
 */
package com.oblevik.learntodrive.trainee.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class DayLoginRetryCallback implements Callback<LoginUser> {

    final CoachDetailCallback parent;

    DayLoginRetryCallback(CoachDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser result, int code, String message) {
        if (code == 0) {
            App.setCurrentUser(result);
            parent.fragment.loadDay(parent.position);
        } else {
            ToastUtils.show(message);
        }
    }
}
