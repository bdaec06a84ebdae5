/*
 * Second step of the save retry. After a re-login it stores the returned user as current and calls
 * submit again with the original params. A failed login shows the message and drops the save.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class ModifyInfoLoginRetryCallback implements Callback<LoginUser> {
  final ModifyInfoCallback parent;

  ModifyInfoLoginRetryCallback(ModifyInfoCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onResult(LoginUser data, int code, String message) {
    if (code == 0) {
      App.setCurrentUser(data);
      // submit builds a fresh ModifyInfoCallback, so another 10021 answer would start another
      // re-login.
      parent.fragment.submit(parent.params);
    } else {
      ToastUtils.show(message);
    }
  }
}
