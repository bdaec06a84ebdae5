/*
 * Handles the reply to the set-status request. On success it returns the label text to the calling
 * activity and closes the editor. On error code 10021 it logs in again automatically and
 * resubmits. Any other error only shows the server message.
 */
package com.oblevik.learntodrive.coach.trainee;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;

import java.util.Map;

import org.json.JSONObject;

class StatusResultCallback implements Callback<JSONObject> {

    final TraineeStatusFragment statusFragment;
    final ApiService apiService;
    /**
     * The original request params are kept so LoginRetryStatusCallback can submit the same status
     * again after re-login.
     */
    final Map params;

    StatusResultCallback(TraineeStatusFragment statusFragment, ApiService apiService,
                         Map params) {
        this.statusFragment = statusFragment;
        this.apiService = apiService;
        this.params = params;
    }

    @Override
    public void onResult(JSONObject json, int error, String msg) {
        if (error == 0) {
            ToastUtils.show("保存成功!");
            Intent intent = new Intent();
            // The returned status is the label text, not the numeric index that was sent, so the
            // detail page can show it directly.
            intent.putExtra("status", TextUtils.isEmpty(statusFragment.statusText.getText()) ? "" :
                    statusFragment.statusText.getText().toString());

            // When the fragment is no longer attached, getActivity returns null and nothing is
            // returned or finished.
            if (statusFragment.getActivity() != null) {
                statusFragment.getActivity().setResult(Activity.RESULT_OK, intent);
                statusFragment.getActivity().finish();
            }
        } else if (error == 10021) {
            apiService.autoLogin(new LoginRetryStatusCallback(this));
        } else {
            ToastUtils.show(msg);
        }
    }
}
