/*
 * Handles the reply to a push setting change. Code 0 shows a toast, code 10021 logs in again on
 * the kept ApiService and then resends the kept value, and any other code shows the server
 * message. The switch itself is left as the user set it in each case.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.util2.ToastUtils;

import org.json.JSONObject;

class PushUpdateCallback implements Callback<JSONObject> {

    final PushSettingFragment owner;
    final ApiService requester;
    final String pushValue;

    PushUpdateCallback(PushSettingFragment fragment, ApiService requester, String pushValue) {
        this.owner = fragment;
        this.requester = requester;
        this.pushValue = pushValue;
    }

    @Override
    public void onResult(JSONObject result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            ToastUtils.show("设置成功!");
        } else if (errorCode == 10021) {
            // log in again, then retry the request
            requester.autoLogin(new PushRetryLoginCallback(this));
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
