/*
 * After autoLogin, a zero status stores the returned user and calls saveValue again with the
 * parent's params, which rebuilds the request and a new save callback; any other status only shows
 * the server message.
 */
package com.oblevik.learntodrive.coach.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class ModifyAddressReloginCallback implements Callback<LoginUser>{

    final ModifyAddressSaveCallback parent;

    ModifyAddressReloginCallback(ModifyAddressSaveCallback parent){

        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser result, int status, String message) {

        if (status == 0){

            App.setCurrentUser(result);

            parent.fragment.saveValue(parent.params);
        }else {

            ToastUtils.show(message);
        }
    }
}
