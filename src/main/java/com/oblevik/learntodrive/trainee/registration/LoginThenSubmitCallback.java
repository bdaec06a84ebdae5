/*
 * Finishes the automatic re-login that RegistrationSubmitCallback starts on error code 10021. On
 * success it stores the returned user and submits again through the detail activity; on failure it
 * shows the message.
 */
package com.oblevik.learntodrive.trainee.registration;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

class LoginThenSubmitCallback implements Callback<LoginUser> {
    final RegistrationSubmitCallback parent;
    LoginThenSubmitCallback(RegistrationSubmitCallback parent){
        this.parent = parent;
    }
    @Override
    public void onResult(LoginUser response, int errCode, String errMsg) {
        if (errCode == 0) {
            App.setCurrentUser(response);
            // The parent's original params map is reused, so the second submission carries the
            // same form data.
            parent.activity.submit(parent.params);
        } else {
            ToastUtils.show(errMsg);
        }
    }
}
