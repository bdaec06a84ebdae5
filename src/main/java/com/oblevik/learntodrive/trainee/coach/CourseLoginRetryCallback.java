/*
 * Finishes the login round started by CourseCallback. On success it stores the returned user and
 * runs the fragment's loadDay again with the saved day offset; otherwise it shows the server
 * message.
 */
package com.oblevik.learntodrive.trainee.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class CourseLoginRetryCallback implements Callback<LoginUser> {

    final CourseCallback parent;

    CourseLoginRetryCallback(CourseCallback parent) {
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
