/*
 * Handles the registration reply. It closes the progress dialog first. On code 0 it stores the new
 * user and credentials, then replaces the registration page with the profile-completion page.
 * Other codes show the server message.
 */
package com.oblevik.learntodrive.login;

import android.content.Intent;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class RegisterResultCallback implements Callback<LoginUser> {
    final RegeditClickListener clickListener;
    final String phone;
    final String password;

    RegisterResultCallback(RegeditClickListener clickListener, String phone, String password) {
        this.clickListener = clickListener;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onResult(LoginUser content, int code, String msg) {
        clickListener.activity.progressDialog.dismiss();
        if (code == 0) {
            App.setCurrentUser(content);
            // Uses the short overload, so the saved version and message count are set to 0.
            UserPrefs.saveLoginInfo(phone, password, content.utype);
            ToastUtils.show("注册成功!");
            final Intent intent = new Intent(clickListener.activity, LoginCompleteInfoActivity.class);
            clickListener.activity.startActivity(intent);
            // Finishing removes the registration page, so back from the profile page does not
            // return to it.
            clickListener.activity.finish();
        } else {
            ToastUtils.show(msg);
        }
    }
}
