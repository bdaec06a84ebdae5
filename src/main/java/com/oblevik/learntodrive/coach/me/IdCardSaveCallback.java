/*
 * Handles the reply to submitIdCard. Success returns type and id_card to the calling activity and
 * closes it. Error 10021 calls autoLogin, and its callback resubmits the kept params. Any other
 * error shows the server message.
 */
package com.oblevik.learntodrive.coach.me;

import android.app.Activity;
import android.content.Intent;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;

import java.util.Map;

import org.json.JSONObject;

class IdCardSaveCallback implements Callback<JSONObject> {
    final ModifyIdCardFragment owner;
    final ApiService api;
    final Map params;

    IdCardSaveCallback(ModifyIdCardFragment modifyIdCardFragment, ApiService apiService, Map map) {
        this.owner = modifyIdCardFragment;
        this.api = apiService;
        this.params = map;
    }

    @Override
    public void onResult(JSONObject result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            ToastUtils.show("保存成功!");
            // resultIntent is created only once and is shared with the other success paths, so
            // extras already put on it stay in the result.
            if (this.owner.resultIntent == null) {
                this.owner.resultIntent = new Intent();
            }
            this.owner.resultIntent.putExtra("type", this.owner.type);
            this.owner.resultIntent.putExtra("id_card", this.owner.idCard);
            // When the fragment is detached, no result is set and no activity is finished; only
            // the toast appears.
            if (this.owner.getActivity() != null) {
                this.owner.getActivity().setResult(Activity.RESULT_OK, this.owner.resultIntent);
                this.owner.getActivity().finish();
            }
        } else if (errorCode == 10021) {
            // log in again, then retry the request
            this.api.autoLogin(new IdCardLoginUserRetryCallback(this));
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
