/*
 * Click handler for the payment result page that starts CoachFragmentActivity, using the hosting
 * activity as the context.
 */
package com.oblevik.learntodrive.wxapi;

import android.content.Intent;
import android.view.View;

import com.oblevik.learntodrive.trainee.CoachFragmentActivity;

class CoachClickListener implements View.OnClickListener {
	final WXPayEntryActivity activity;

	CoachClickListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CoachFragmentActivity.class);
		activity.startActivity(intent);
	}
}
