/*
 * Handles the sign list reply for SignActivity: on code 0 the data goes into activity.signs and is
 * shown, code 10021 runs autoLogin through SignLoginCallback, which calls loadSigns again, and any
 * other code shows msg.
 */
package com.oblevik.learntodrive.trainee;

import android.view.View;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.SignList;

class SignListCallback implements Callback<SignList> {
	final SignActivity activity;
	final ApiService requester;

	SignListCallback(SignActivity activity, ApiService requester) {
		this.activity = activity;
		this.requester = requester;
	}

	@Override
	public void onResult(SignList list, int code, String msg) {
		if (code == 0) {
			activity.signs = list.data;
			// A null or empty list only reveals the list's empty view; no adapter is set in that
			// case.
			if (activity.signs == null || activity.signs.size() == 0) {
				activity.listView.getEmptyView().setVisibility(View.VISIBLE);
			} else {
				activity.listView.setAdapter(new SignAdapter(activity, activity, activity.signs));
			}
		} else if (code == 10021) {
			// log in again, then reload the list
			requester.autoLogin(new SignLoginCallback(this));
		} else {
			ToastUtils.show(msg);
		}
	}
}
