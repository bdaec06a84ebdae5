/*
 * Completes a password reset once the change-password request returns. A zero status saves the new
 * password hash through UserPrefs, shows the success string and opens LoginActivity. Any other
 * status only shows the error text.
 */
package com.oblevik.learntodrive.login;

import android.content.Intent;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.common.LoginUser;

class ResetPasswordCallback implements Callback<LoginUser> {
    final ResetPwdClickListener clickListener;

    /**
     * Holds the value returned by Md5Utils.md5 in ResetPwdClickListener, so what gets saved
     * matches what was sent as spassword.
     */
    final String password;

    ResetPasswordCallback(ResetPwdClickListener clickListener, String password) {
        this.clickListener = clickListener;
        this.password = password;
    }

    @Override
    public void onResult(LoginUser result, int status, String error) {
        if (status == 0) {
            UserPrefs.savePassword(password);
            ToastUtils.show(clickListener.activity.getResources().getString(R.string.reset_success_hint));
            Intent loginIntent = new Intent(clickListener.activity, LoginActivity.class);
            // If a LoginActivity already exists in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
            // activities above it, including this reset screen, instead of stacking a second login
            // screen.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            clickListener.activity.startActivity(loginIntent);
        } else {
            ToastUtils.show(error);
        }
    }
}
