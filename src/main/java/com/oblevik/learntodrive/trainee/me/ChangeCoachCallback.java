package com.oblevik.learntodrive.trainee.me;

import android.content.Intent;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.util2.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Result handler for a coach change request; after a login the form is sent again.
 */
class ChangeCoachCallback implements Callback<JSONObject> {

    final ChangeCoachFragment fragment;
    final Map params;

    ChangeCoachCallback(ChangeCoachFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onResult(JSONObject result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            ToastUtils.show("已申请更换教练!");
            Intent i = new Intent(fragment.context, HomeActivity.class);
            // CLEAR_TOP removes the activities above an existing HomeActivity, so the user goes
            // back to home instead of stacking a new one.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(i);
        } else if (errorCode == 10021) {
            // log in again, then retry the request
            fragment.loader.autoLogin(new ChangeCoachRetryLoginCallback(this));
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
