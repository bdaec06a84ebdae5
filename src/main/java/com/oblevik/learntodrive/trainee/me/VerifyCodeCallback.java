package com.oblevik.learntodrive.trainee.me;

import org.json.JSONObject;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.util2.ToastUtils;

class VerifyCodeCallback implements Callback<JSONObject> {
  final ResetPasswordClickListener listener;

  VerifyCodeCallback(ResetPasswordClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResult(JSONObject data, int code, String message) {
    // Only failures are reported. On success the running countdown is the only feedback.
    if (code != 0) {
      ToastUtils.show(message);
    }
  }
}
