package com.oblevik.learntodrive.trainee.me;

import org.json.JSONObject;

import com.oblevik.learntodrive.api.Callback;

class VerifyCodeCallback implements Callback<JSONObject> {
  final ResetPasswordClickListener listener;

  VerifyCodeCallback(ResetPasswordClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResult(JSONObject data, int code, String message) {
  }
}
