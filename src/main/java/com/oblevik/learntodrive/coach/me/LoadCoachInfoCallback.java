/*
 * Receives the coach profile requested by CoachMyOverageFragment.loadCoachInfo. On status 0 it
 * parses the "data" object with Gson into CoachPersonInfo and writes its wxpayaccount and balance
 * into the fragment's views. Status 10021 starts autoLogin with a relogin callback that reloads,
 * and other statuses show the message.
 */
package com.oblevik.learntodrive.coach.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.coach.CoachPersonInfo;
import com.oblevik.util.Logger;

import org.json.JSONObject;

class LoadCoachInfoCallback implements Callback<JSONObject>{

    final CoachMyOverageFragment fragment;
    final ApiService requester;

    LoadCoachInfoCallback(CoachMyOverageFragment fragment, ApiService requester){

        this.fragment = fragment;
        this.requester = requester;
    }

    @Override
    public void onResult(JSONObject result, int status, String message) {

        if (status == 0){

            // optJSONObject returns null when "data" is missing or is not an object, which leads
            // to the empty-data toast.
            JSONObject data = result.optJSONObject("data");

            if (data == null)
                ToastUtils.show(fragment.context, "数据为空");
            else {

                Logger.logMessage(data.toString());

                CoachPersonInfo coachPersonInfo = new com.google.gson.Gson().fromJson(data.toString(), CoachPersonInfo.class);

                fragment.accountView.setText(coachPersonInfo.wxpayaccount);
                fragment.balanceView.setText(coachPersonInfo.balance);
            }
        }else if (status == 10021){

            requester.autoLogin(new LoadCoachInfoReloginCallback(this));
        }else {
            ToastUtils.show(message);
        }

    }
}
