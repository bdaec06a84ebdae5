/*
 * Handles the change-password answer. On code 0 it stores the password value it was given, shows
 * the success text and opens the login screen. Otherwise it shows the server message.
 */
package com.oblevik.learntodrive.trainee.me;

import android.content.Intent;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.login.LoginActivity;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.model.common.LoginUser;

class ResetPasswordCallback implements Callback<LoginUser> {
  final ResetPasswordClickListener listener;
  final String password;

  ResetPasswordCallback(ResetPasswordClickListener listener, String password) {
    this.listener = listener;
    this.password = password;
  }

  @Override
  public void onResult(LoginUser data, int code, String message) {
    if (code == 0) {
      // The stored value is the MD5 hash made by the click listener, not the typed text.
      UserPrefs.savePassword(password);
      ToastUtils.show(listener.fragment.getResources().getString(R.string.reset_success_hint));
      Intent intent = new Intent(listener.fragment.context, LoginActivity.class);
      // With CLEAR_TOP, if a LoginActivity is already in the task, the activities above it are
      // finished and it comes to the front.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      listener.fragment.startActivity(intent);
    } else {
      ToastUtils.show(message);
    }
  }
}
