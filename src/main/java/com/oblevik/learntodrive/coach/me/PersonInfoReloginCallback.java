/*
 * After autoLogin, a zero status stores the returned user and re-submits the parent's params
 * through the fragment's submitInstructorCert; any other status only shows the server message.
 */
package com.oblevik.learntodrive.coach.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class PersonInfoReloginCallback implements Callback<LoginUser>{

    final PersonInfoSaveCallback parent;

    PersonInfoReloginCallback(PersonInfoSaveCallback parent){

        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser result, int status, String message) {

        if (status == 0){

            App.setCurrentUser(result);

            parent.fragment.submitInstructorCert(parent.params);
        }else {
            ToastUtils.show(message);
        }
    }
}
