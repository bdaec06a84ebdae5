/*
 * Handles taps on the login page. The login button checks the network, hides the keyboard and
 * validates both fields. It then MD5-hashes the password, builds the login params and calls the
 * API. Its LoginResultCallback carries the username and hashed password for saving. The
 * forgot-password link opens ResetPwdActivity.
 */
package com.oblevik.learntodrive.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.util.Md5Utils;
import com.oblevik.util.NetworkUtils;

import java.util.Map;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // While offline only a hint is shown; nothing is validated or sent.
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.show(activity.context, R.string.network_connect_hint);
                } else {
                    InputMethodManager imm = (InputMethodManager) activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is closed before validation, so it closes even when a field is
                    // empty.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The account is checked first, so with both fields empty only the account
                    // toast appears.
                    if (TextUtils.isEmpty(activity.accountInput.getText())) {
                        ToastUtils.show("手机号不能为空!");
                    } else if (TextUtils.isEmpty(activity.passwordInput.getText())) {
                        ToastUtils.show("密码不能为空!");
                    } else {
                        final String username = activity.accountInput.getText().toString();
                        // Only the MD5 of the typed password is sent and passed on for saving; the
                        // typed text itself is not.
                        final String password = Md5Utils.md5(activity.passwordInput.getText().toString());

                        Map<String, Object> params = RequestBuilder.buildLoginParams(username, password);
                        // Shown just before the request; LoginResultCallback dismisses it on any
                        // reply code.
                        activity.progressDialog.show(activity.context);
                        activity.api.loginWithParams(params, new LoginResultCallback(this, username, password));
                    }
                }
                break;
            case R.id.tv_forget_password:
                Intent intent = new Intent(activity, ResetPwdActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
