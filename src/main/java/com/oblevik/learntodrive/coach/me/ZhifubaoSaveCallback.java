/*
 * Handles the reply to saveAccount. Success returns the entered account as acount and ends the
 * screen. Error 10021 logs in again through ZhifubaoLoginUserRetryCallback, which resubmits the
 * kept params. Any other error shows the server message.
 */
package com.oblevik.learntodrive.coach.me;

import android.app.Activity;
import android.content.Intent;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;

import java.util.Map;

import org.json.JSONObject;

class ZhifubaoSaveCallback implements Callback<JSONObject> {
    final ModifyZhifubaoFragment owner;
    final ApiService api;
    final Map params;

    ZhifubaoSaveCallback(ModifyZhifubaoFragment modifyZhifubaoFragment, ApiService apiService, Map map) {
        this.owner = modifyZhifubaoFragment;
        this.api = apiService;
        this.params = map;
    }

    @Override
    public void onResult(JSONObject result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            ToastUtils.show("保存成功!");
            // Without an attached activity the result is skipped, but finishHost still runs.
            if (this.owner.getActivity() != null) {
                Intent intent = new Intent();
                // The returned acount is the input text at the time the reply arrives.
                intent.putExtra("acount", this.owner.accountInput.getText().toString());
                this.owner.getActivity().setResult(Activity.RESULT_OK, intent);
            }
            this.owner.finishHost();
        } else if (errorCode == 10021) {
            // log in again, then retry the request
            this.api.autoLogin(new ZhifubaoLoginUserRetryCallback(this));
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
