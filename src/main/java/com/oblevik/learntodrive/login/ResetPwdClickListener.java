/*
 * Handles clicks on the reset-password screen by reading and driving fields of the owning
 * ResetPwdActivity. The verify-code button starts the countdown on the shared handler and requests
 * a code, with SendCodeCallback handling the reply. Any other clicked view checks the three inputs
 * in turn, hashes the new password and sends a change-password request answered by
 * ResetPasswordCallback.
 */
package com.oblevik.learntodrive.login;

import android.text.TextUtils;
import android.view.View;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.util.Md5Utils;

import java.util.HashMap;
import java.util.Map;

class ResetPwdClickListener implements View.OnClickListener {
    final ResetPwdActivity activity;

    ResetPwdClickListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verify_code:
                if (TextUtils.isEmpty(activity.phoneInput.getText())) {
                    ToastUtils.show("手机号不能为空!");
                } else {
                    activity.verifyCodeButton.setSelected(true);
                    // The countdown re-posts itself on every tick. Removing any pending run first
                    // keeps a second tap from starting a parallel chain that would tick twice as
                    // fast.
                    activity.handler.removeCallbacks(activity.countdownTask);
                    activity.handler.postDelayed(activity.countdownTask, activity.countdownIntervalMillis);

                    activity.api.requestVerifyCode(activity.phoneInput.getText().toString(), new SendCodeCallback(this));
                }
                break;
            // Every view id other than the verify-code button lands here, so any other view wired
            // to this listener submits the reset.
            default:
                if (TextUtils.isEmpty(activity.phoneInput.getText())) {
                    ToastUtils.show("手机号不能为空!");
                } else if (TextUtils.isEmpty(activity.verifyCodeInput.getText())) {
                    ToastUtils.show("验证码不能为空!");
                } else if (TextUtils.isEmpty(activity.newPasswordInput.getText())) {
                    ToastUtils.show("密码不能为空!");
                } else {
                    String phone = activity.phoneInput.getText().toString();
                    // The hash, not the plain text, is both sent here and later saved by
                    // ResetPasswordCallback.
                    String pwd = Md5Utils.md5(activity.newPasswordInput.getText().toString());

                    Map<String, Object> params = new HashMap<>();
                    params.put("phone", phone);
                    // The phone number is sent under both the phone and username keys.
                    params.put("username", phone);
                    params.put("verifypassword", activity.verifyCodeInput.getText().toString());
                    params.put("spassword", pwd);

                    activity.api.changePassword(RequestBuilder.buildChangePasswordParams(params), new ResetPasswordCallback(this, pwd));
                }
        }
    }

}
