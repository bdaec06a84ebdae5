/*
 * Handles the server reply to a reservation order from ReserveActivity. Code 0 shows a fixed
 * message and opens the home screen, code 10021 starts autoLogin with a ReserveLoginCallback that
 * carries this activity and params, and any other code shows msg.
 */
package com.oblevik.learntodrive.trainee;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.AppUtils;
import com.oblevik.learntodrive.api.Callback;

import java.util.Map;

import org.json.JSONObject;

class ReserveOrderCallback implements Callback<JSONObject> {
	final ReserveActivity activity;
	final Map params;

	ReserveOrderCallback(ReserveActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void onResult(JSONObject result, int code, String msg) {
		if (code == 0) {
			ToastUtils.show("下单成功!");
			AppUtils.openHome(activity);
		} else if (code == 10021) {
			// log in again, then resubmit the order
			activity.api.autoLogin(new ReserveLoginCallback(this));
		} else {
			ToastUtils.show(msg);
		}
	}
}
