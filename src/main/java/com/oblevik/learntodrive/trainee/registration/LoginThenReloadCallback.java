package com.oblevik.learntodrive.trainee.registration;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

/**
 * After re-login it stores the user and calls the activity's loadProjectInfo, which
 * re-runs the detail load.
 */
class LoginThenReloadCallback implements Callback<LoginUser> {
    final ProjectInfoCallback parent;
    LoginThenReloadCallback(ProjectInfoCallback parent){
        this.parent = parent;
    }
    @Override
    public void onResult(LoginUser user, int errCode, String errMsg) {
        if (errCode == 0) {
            App.setCurrentUser(user);
            parent.activity.loadProjectInfo();
        } else {
            ToastUtils.show(errMsg);
        }
    }
}
