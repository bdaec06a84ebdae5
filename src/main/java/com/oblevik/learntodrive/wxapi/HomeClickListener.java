/*
 * Click handler that sends the user from the payment result page to the home screen through
 * AppUtils.openHome.
 */
package com.oblevik.learntodrive.wxapi;

import android.view.View;

import com.oblevik.learntodrive.AppUtils;

class HomeClickListener implements View.OnClickListener {
	final WXPayEntryActivity activity;

	HomeClickListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openHome(activity);
	}
}
