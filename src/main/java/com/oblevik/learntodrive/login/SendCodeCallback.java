/*
 * Reports only failures of the verify-code request, as a toast of the error text. A zero status
 * does nothing, because the countdown already started when the button was tapped.
 */
package com.oblevik.learntodrive.login;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.util2.ToastUtils;

import org.json.JSONObject;

class SendCodeCallback implements Callback<JSONObject> {
    final ResetPwdClickListener clickListener;

    SendCodeCallback(ResetPwdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(JSONObject result, int status, String error) {
        if (status != 0) {
            ToastUtils.show(error);
        }
    }
}
