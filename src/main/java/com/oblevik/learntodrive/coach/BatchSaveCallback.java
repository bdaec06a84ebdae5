/*
 * Reports the result of saving batch schedule settings. On the not-logged-in code it logs in again
 * through the fragment's shared ApiService and passes itself to RetryAfterLoginCallback.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;

import java.util.Map;

import org.json.JSONObject;

class BatchSaveCallback implements Callback<JSONObject> {

    final BatchSettingsFragment fragment;
    final Map params;

    BatchSaveCallback(BatchSettingsFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onResult(JSONObject response, int errno, String error) {
        if (errno == 0) {
            ToastUtils.show("设置成功");
        } else if (errno == 10021) { // 未登录
            // Uses fragment.request, so the fragment's onViewCreated must already have created
            // that service.
            fragment.request.autoLogin(new RetryAfterLoginCallback(this));
        } else {
            ToastUtils.show(error);
        }
    }
}
