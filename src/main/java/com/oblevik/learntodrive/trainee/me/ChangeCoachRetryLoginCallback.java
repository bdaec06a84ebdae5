package com.oblevik.learntodrive.trainee.me;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

/**
 * Runs after the automatic login started by ChangeCoachCallback and, if it worked, sends the form
 * again.
 */
class ChangeCoachRetryLoginCallback implements Callback<LoginUser> {

    final ChangeCoachCallback parent;

    ChangeCoachRetryLoginCallback(ChangeCoachCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            // The new user is stored first so the repeated request goes out under the fresh login;
            // onSubmit builds the params anew, as the kept ones carry the expired token.
            App.setCurrentUser(result);
            parent.fragment.onSubmit();
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
