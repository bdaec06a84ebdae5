/*
 * Handles the reply to saving the user's profile. Code 0 toasts, opens the home page and closes
 * this page. Code 10021 asks the API to log in automatically, with a callback that resubmits. Any
 * other code shows the server message.
 */
package com.oblevik.learntodrive.login;

import android.content.Intent;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;

import java.util.Map;

import org.json.JSONObject;

class CompleteInfoResultCallback implements Callback<JSONObject> {
    final LoginCompleteInfoActivity activity;
    /**
     * Kept so the retry callback can resubmit with the same API object and the original, unwrapped
     * form values.
     */
    final ApiService api;
    /**
     * These are the raw form values, before submitInfo wraps them, so a resubmit can wrap them
     * again for the current user.
     */
    final Map params;

    CompleteInfoResultCallback(LoginCompleteInfoActivity activity, ApiService api, Map params) {
        this.activity = activity;
        this.api = api;
        this.params = params;
    }

    @Override
    public void onResult(JSONObject content, int code, String msg) {
        if (code == 0) {
            ToastUtils.show("保存成功!");
            Intent intent = new Intent(activity, HomeActivity.class);
            activity.startActivity(intent);
            // Finishing after startActivity removes the profile page from the back stack.
            activity.finish();
        } else if (code == 10021) {
            // log in again, then retry the submission
            api.autoLogin(new CompleteInfoRetryCallback(this));
        } else {
            ToastUtils.show(msg);
        }
    }
}
