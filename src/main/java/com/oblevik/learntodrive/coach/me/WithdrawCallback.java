/*
 * Handles the reply to CoachSuitcaseFragment's withdraw request. Success returns the entered
 * amount and ends the screen. Error 10021 logs in again through LoginUserRetryCallback, which
 * resubmits the kept params. Any other error shows the server message.
 */
package com.oblevik.learntodrive.coach.me;

import android.app.Activity;
import android.content.Intent;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;

import java.util.Map;

import org.json.JSONObject;

class WithdrawCallback implements Callback<JSONObject> {
    final CoachSuitcaseFragment owner;
    final ApiService api;
    final Map params;

    WithdrawCallback(CoachSuitcaseFragment coachSuitcaseFragment, ApiService apiService, Map map) {
        this.owner = coachSuitcaseFragment;
        this.api = apiService;
        this.params = map;
    }

    @Override
    public void onResult(JSONObject result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            ToastUtils.show("提现申请成功!");
            // Without an attached activity the result is skipped, but finishHost still runs.
            if (this.owner.getActivity() != null) {
                Intent intent = new Intent();
                // The amount is taken from amountInput as it reads when the reply arrives, not
                // from the params that were sent.
                intent.putExtra("money", this.owner.amountInput.getText().toString());
                // The caller reads the entered amount from "money".
                this.owner.getActivity().setResult(Activity.RESULT_OK, intent);
            }
            this.owner.finishHost();
        } else if (errorCode == 10021) {
            // log in again, then retry the request
            this.api.autoLogin(new LoginUserRetryCallback(this));
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
