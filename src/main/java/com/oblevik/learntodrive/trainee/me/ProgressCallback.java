/*
 * Handles the sign-status reply for ProgressFragment. On code 0 it logs the JSON and passes
 * currentstatus to updateProgress. On 10021 it logs in again through ProgressLoginCallback, which
 * reloads. Other codes show msg as a toast.
 */
package com.oblevik.learntodrive.trainee.me;

import org.json.JSONObject;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.util.Logger;

class ProgressCallback implements Callback<JSONObject> {

    final ProgressFragment fragment;
    final ApiService request;

    ProgressCallback(ProgressFragment fragment, ApiService request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onResult(JSONObject object, int code, String msg) {
        if (code == 0) {
            Logger.logWarnWithTag("myProgress", object.toString());
            // A missing currentstatus key gives 0, which selects only the first step.
            int currentStatus = object.optInt("currentstatus", 0);
            fragment.updateProgress(currentStatus);

        } else if (code == 10021) {
            request.autoLogin(new ProgressLoginCallback(this));
        } else {
            ToastUtils.show(msg);
        }
    }
}
