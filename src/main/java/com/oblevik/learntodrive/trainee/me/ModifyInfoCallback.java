/*
 * Handles the answer to saving one user-info field. Code 0 returns the entered text to the calling
 * activity as its result and closes that activity. Code 10021 logs in again through the same
 * service and hands itself to ModifyInfoLoginRetryCallback, which resends the kept params. Any
 * other code shows the server message.
 */
package com.oblevik.learntodrive.trainee.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;

class ModifyInfoCallback implements Callback<JSONObject> {
  final ModifyInfoFragment fragment;
  final ApiService apiService;
  final Map params;

  ModifyInfoCallback(ModifyInfoFragment fragment, ApiService apiService, Map params) {
    this.fragment = fragment;
    this.apiService = apiService;
    this.params = params;
  }

  @Override
  public void onResult(JSONObject data, int code, String message) {
    if (code == 0) {
      ToastUtils.show("保存成功!");
      Intent intent = new Intent();
      // The result extra is the field text, or an empty string when the input is empty, under the
      // same data_value key the fragment reads its starting value from.
      intent.putExtra("data_value", TextUtils.isEmpty(fragment.valueInput.getText()) ? "" : fragment.valueInput.getText().toString());
      // By the time the answer arrives the fragment may be detached, and then getActivity returns
      // null.
      if (fragment.getActivity() != null) {
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
      }
    } else if (code == 10021) {
      // Session expired: log in again, then retry the save
      apiService.autoLogin(new ModifyInfoLoginRetryCallback(this));
    } else {
      ToastUtils.show(message);
    }
  }
}
