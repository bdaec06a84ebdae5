package com.oblevik.learntodrive.trainee.me;

import org.json.JSONObject;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;

/**
 * Fills the invite code from the server reply, or logs in again when the reply code is 10021.
 */
class InviteCodeCallback implements Callback<JSONObject> {

    final InviteCodeFragment fragment;
    final ApiService request;

    InviteCodeCallback(InviteCodeFragment fragment, ApiService request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onResult(JSONObject object, int code, String msg) {
        if (code == 0) {
            // optString yields an empty string when "data" is absent, so the view is cleared
            // rather than left with old text.
            fragment.inviteCodeView.setText(object.optString("data"));
        } else if (code == 10021) {
            // Code 10021 triggers an auto login, and its callback reloads the invite code.
            request.autoLogin(new InviteCodeLoginCallback(this));
        } else {
            ToastUtils.show(msg);
        }
    }
}
