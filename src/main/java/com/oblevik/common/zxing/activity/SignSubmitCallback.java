package com.oblevik.common.zxing.activity;

import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.util2.ToastUtils;

import org.json.JSONObject;

/**
 * Reply to the scanned sign-in: shows the result and closes the scanner either way. An expired
 * session logs in again and sends the same sign-in once more.
 */
class SignSubmitCallback implements Callback<JSONObject> {
    final CaptureActivity activity;
    final ApiService api;
    final String orderId;

    SignSubmitCallback(CaptureActivity activity, ApiService api, String orderId) {
        this.activity = activity;
        this.api = api;
        this.orderId = orderId;
    }

    @Override
    public void onResult(JSONObject result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            ToastUtils.show("签到成功!");
        } else if (errorCode == 10021) { // 未登录
            api.autoLogin(new ReloginSignCallback(this));
            return;
        } else {
            ToastUtils.show(errorMsg);
        }
        // Success and any other error both end the scan here.
        activity.finish();
    }
}
