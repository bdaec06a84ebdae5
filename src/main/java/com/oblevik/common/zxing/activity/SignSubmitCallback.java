package com.oblevik.common.zxing.activity;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.util2.ToastUtils;

import org.json.JSONObject;

/**
 * Reply to the scanned sign-in: shows the result and closes the scanner either way.
 */
class SignSubmitCallback implements Callback<JSONObject> {
    final CaptureActivity activity;

    SignSubmitCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            ToastUtils.show("签到成功!");
        } else {
            ToastUtils.show(errorMsg);
        }
        activity.finish();
    }
}
