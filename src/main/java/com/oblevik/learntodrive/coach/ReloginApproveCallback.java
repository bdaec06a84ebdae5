/*
 * Continues an approval after an automatic login. On success it stores the user in App and
 * resubmits the parent callback's parameters through the same fragment; a failed login is only
 * shown as a toast.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class ReloginApproveCallback implements Callback<LoginUser> {

    final ApproveCallback parent;

    ReloginApproveCallback(ApproveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser user, int errno, String error) {
        if (errno == 0) {
            App.setCurrentUser(user);
            parent.fragment.submitApproval(parent.params);
        } else {
            ToastUtils.show(error);
        }
    }
}
