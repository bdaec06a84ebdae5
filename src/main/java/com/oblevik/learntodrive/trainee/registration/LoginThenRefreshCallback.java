/*
 * Finishes the automatic re-login that ProjectListCallback starts on error code 10021. On success
 * it stores the returned user and repeats the project query with the parent's search key; on
 * failure it shows the error message.
 */
package com.oblevik.learntodrive.trainee.registration;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

class LoginThenRefreshCallback implements Callback<LoginUser> {
    final ProjectListCallback parent;
    LoginThenRefreshCallback(ProjectListCallback parent){
        this.parent = parent;
    }
    @Override
    public void onResult(LoginUser response, int errCode, String errMsg) {
        if (errCode == 0) {
            App.setCurrentUser(response);
            parent.activity.loadProjects(parent.searchKey);
        } else {
            ToastUtils.show(errMsg);
        }
    }
}
