/*
 * Click handler that opens the service screen through AppUtils.openService, passing the
 * reserve_car string resource as its argument.
 */
package com.oblevik.learntodrive.trainee;

import android.view.View;

import com.oblevik.learntodrive.AppUtils;
import com.oblevik.learntodrive.R;

class SignReserveClickListener implements View.OnClickListener {

	final SignActivity activity;

	SignReserveClickListener(SignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openService(activity, activity.getString(R.string.reserve_car));
	}

}
