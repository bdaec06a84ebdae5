/*
 * Handles the verify-code request reply. Success is silent and any non-zero code shows the server
 * message. The countdown, already started by the click, keeps running either way.
 */
package com.oblevik.learntodrive.login;

import org.json.JSONObject;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.util2.ToastUtils;

class RegisterVerifyCallback implements Callback<JSONObject> {
    final RegeditClickListener clickListener;
    RegisterVerifyCallback(RegeditClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(JSONObject content, int code, String msg) {
        if (code != 0) {
            ToastUtils.show(msg);
        }
    }
}
