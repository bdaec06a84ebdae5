/*
 * One click handler serves both buttons of the reset page and tells them apart by view id. The
 * get-code button needs a phone number; it then marks itself selected, restarts the countdown and
 * requests a code. Any other id is treated as submit, which needs phone, code and password, hashes
 * the password with MD5 and sends a change-password request.
 */
package com.oblevik.learntodrive.trainee.me;

import android.text.TextUtils;
import android.view.View;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.util.Md5Utils;

import java.util.HashMap;
import java.util.Map;

class ResetPasswordClickListener implements View.OnClickListener {
  final ResetPasswordFragment fragment;

  ResetPasswordClickListener(ResetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_get_verify_code: {
        if (TextUtils.isEmpty(fragment.phoneInput.getText())) {
          ToastUtils.show("手机号不能为空!");
          return;
        }
        fragment.getCodeButton.setSelected(true);
        // Removing before posting keeps a single tick chain, so repeated taps cannot make the
        // countdown run twice as fast.
        fragment.handler.removeCallbacks(fragment.countdownRunnable);
        // The first tick comes one interval after the tap, not at once.
        fragment.handler.postDelayed(fragment.countdownRunnable, fragment.countdownIntervalMillis);

        fragment.apiService.requestVerifyCode(fragment.phoneInput.getText().toString(), new VerifyCodeCallback(this));
        break;
      }
      // Every id other than the get-code button lands here, which in this fragment means the
      // submit button.
      default: {
        if (TextUtils.isEmpty(fragment.phoneInput.getText())) {
          ToastUtils.show("手机号不能为空!");
          return;
        }
        if (TextUtils.isEmpty(fragment.codeInput.getText())) {
          ToastUtils.show("验证码不能为空!");
          return;
        }
        if (TextUtils.isEmpty(fragment.passwordInput.getText())) {
          ToastUtils.show("密码不能为空!");
          return;
        }

        String mobilePhone = fragment.phoneInput.getText().toString();
        // The hash, not the plain text, goes both into the request and to the callback that saves
        // it.
        String password = Md5Utils.md5(fragment.passwordInput.getText().toString());
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mobilePhone);
        // The phone number is sent as both the phone and the username.
        params.put("username", mobilePhone);
        params.put("verifypassword", fragment.codeInput.getText().toString());
        params.put("spassword", password);
        // params now points to the built request map, not to the four raw fields.
        params = RequestBuilder.buildChangePasswordParams(params);
        fragment.apiService.changePassword(params, new ResetPasswordCallback(this, password));
      }
    }
  }
}
