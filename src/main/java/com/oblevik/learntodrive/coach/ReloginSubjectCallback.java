/*
 * Continues the subject load after an automatic login. A successful login stores the user in App
 * and calls loadSubjects again on the batch settings fragment; a failed login shows its error.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class ReloginSubjectCallback implements Callback<LoginUser> {

    final SubjectLoadCallback parent;

    ReloginSubjectCallback(SubjectLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser user, int errno, String error) {
        if (errno == 0) {
            App.setCurrentUser(user);
            parent.fragment.loadSubjects();
        } else {
            ToastUtils.show(error);
        }
    }
}
