/*
 * Handles the reply to ModifyAddressFragment.saveValue. Status 0 returns the input's current text
 * as "data_value" to the calling activity and closes it. Status 10021 starts autoLogin through
 * ModifyAddressReloginCallback, which retries with the same params, and other statuses show the
 * message.
 */
package com.oblevik.learntodrive.coach.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;

import java.util.Map;

import org.json.JSONObject;

class ModifyAddressSaveCallback implements Callback<JSONObject>{

    final ModifyAddressFragment fragment;
    final ApiService requester;
    final Map params;

    ModifyAddressSaveCallback(ModifyAddressFragment fragment, ApiService requester, Map params){

        this.fragment = fragment;
        this.requester = requester;
        this.params = params;
    }

    @Override
    public void onResult(JSONObject result, int status, String message) {

        if (status == 0){

            ToastUtils.show("保存成功!");

            Intent intent = new Intent();
            // Reads the text when the reply arrives rather than from params, and sends an empty
            // string for a blank field.
            intent.putExtra("data_value", TextUtils.isEmpty(fragment.valueInput.getText()) ?
                            "" : fragment.valueInput.getText().toString());
            // When the fragment is no longer attached, no result is set and nothing is finished.
            if (fragment.getActivity() != null){

                fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                fragment.getActivity().finish();
            }
        }else if (status == 10021){

            requester.autoLogin(new ModifyAddressReloginCallback(this));
        }else {

            ToastUtils.show(message);
        }
    }
}
