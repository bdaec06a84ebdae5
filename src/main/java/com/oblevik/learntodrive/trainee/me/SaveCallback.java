/*
 * Handles the reply to saving user info from UserInfoFragment. Code 0 shows a toast, code 10021
 * logs in again on the kept ApiService, and any other code shows the server message. The params
 * map is kept so the retry sends the same fields through saveUserInfo.
 */
package com.oblevik.learntodrive.trainee.me;

import java.util.Map;

import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.util2.ToastUtils;

import org.json.JSONObject;

class SaveCallback implements Callback<JSONObject> {

    final UserInfoFragment owner;
    final ApiService requester;
    final Map params;

    SaveCallback(UserInfoFragment fragment, ApiService requester, Map params) {
        this.owner = fragment;
        this.requester = requester;
        this.params = params;
    }

    @Override
    public void onResult(JSONObject result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            ToastUtils.show("保存成功!");
        } else if (errorCode == 10021) {
            // log in again, then retry the request
            requester.autoLogin(new SaveRetryLoginCallback(this));
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
