/*
 * Handles the reply to a save started from ModifyIdCardFragment. Status 0 puts the fragment's type
 * and idCard on its resultIntent, creating one if absent, then sets RESULT_OK on the activity and
 * finishes it. Status 10021 starts autoLogin through PersonInfoReloginCallback, which retries with
 * the stored params, and other statuses show the message.
 */
package com.oblevik.learntodrive.coach.me;

import android.app.Activity;
import android.content.Intent;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;

import java.util.Map;

import org.json.JSONObject;

class PersonInfoSaveCallback implements Callback<JSONObject>{

    final ModifyIdCardFragment fragment;
    final ApiService requester;
    final Map params;

    PersonInfoSaveCallback(ModifyIdCardFragment fragment, ApiService requester, Map params){

        this.fragment = fragment;
        this.requester = requester;
        this.params = params;
    }

    @Override
    public void onResult(JSONObject result, int status, String message) {

        if (status == 0){

            ToastUtils.show("保存成功!");

            if ( fragment.resultIntent == null)
                fragment.resultIntent = new Intent();
            fragment.resultIntent.putExtra("type", fragment.type);
            fragment.resultIntent.putExtra("id_card", fragment.idCard);

            // Skips setting the result and finishing when the fragment is no longer attached to an
            // activity.
            if (fragment.getActivity() != null){

                fragment.getActivity().setResult(Activity.RESULT_OK, fragment.resultIntent);
                fragment.getActivity().finish();
            }

        }else if (status == 10021){

            requester.autoLogin(new PersonInfoReloginCallback(this));
        }else {

            ToastUtils.show(message);
        }
    }
}
