package com.oblevik.learntodrive.login;

import org.json.JSONObject;

import com.oblevik.learntodrive.api.Callback;

class RegisterVerifyCallback implements Callback<JSONObject> {
    final RegeditClickListener clickListener;
    RegisterVerifyCallback(RegeditClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(JSONObject content, int code, String msg) {
        // the result of the verify code request is ignored
    }
}
