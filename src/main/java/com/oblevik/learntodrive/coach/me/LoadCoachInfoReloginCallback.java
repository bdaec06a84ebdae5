/*
 * After autoLogin, a zero status stores the returned user and calls loadCoachInfo again, which
 * creates a fresh ApiService and LoadCoachInfoCallback; any other status only shows the server
 * message.
 */
package com.oblevik.learntodrive.coach.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class LoadCoachInfoReloginCallback implements Callback<LoginUser>{

    final LoadCoachInfoCallback parent;

    LoadCoachInfoReloginCallback(LoadCoachInfoCallback parent){

        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser result, int status, String message) {

        if (status == 0){

            App.setCurrentUser(result);

            parent.fragment.loadCoachInfo();
        }else {
            ToastUtils.show(message);
        }
    }
}
