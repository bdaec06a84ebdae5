package com.oblevik.learntodrive.login;

import com.oblevik.learntodrive.api.Callback;

import org.json.JSONObject;

class SendCodeCallback implements Callback<JSONObject> {
    final ResetPwdClickListener clickListener;

    SendCodeCallback(ResetPwdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(JSONObject result, int status, String error) {
        // The response to the verify code request is ignored.
    }
}
