/*
 * Continues a to-do load after an automatic login. On success it stores the user in App and
 * reloads the same status through the parent's fragment; on failure it shows the error.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class ReloginLoadCallback implements Callback<LoginUser> {

    final TodoLoadCallback parent;

    ReloginLoadCallback(TodoLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser user, int errno, String error) {
        if (errno == 0) {
            App.setCurrentUser(user);
            parent.fragment.loadTodos(parent.type);
        } else {
            ToastUtils.show(error);
        }
    }
}
