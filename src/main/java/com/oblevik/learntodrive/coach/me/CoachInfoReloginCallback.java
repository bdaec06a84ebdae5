/*
 * Finishes the retry path of CoachInfoSaveCallback after autoLogin answers: a zero status stores
 * the returned user and re-submits the parent's params through submitVehiclePlate, and any other
 * status only shows the server message.
 */
package com.oblevik.learntodrive.coach.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class CoachInfoReloginCallback implements Callback<LoginUser>{

    final CoachInfoSaveCallback parent;

    CoachInfoReloginCallback(CoachInfoSaveCallback parent){

        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser result, int status, String message) {

        if (status == 0 ){

            App.setCurrentUser(result);

            parent.fragment.submitVehiclePlate(parent.params);
        }else {
            ToastUtils.show(message);
        }
    }
}
