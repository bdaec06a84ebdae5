/*
 * Click handler that starts OrderManagerActivity from the payment result page; WXPayEntryActivity
 * shows its button only after a failed payment.
 */
package com.oblevik.learntodrive.wxapi;

import android.content.Intent;
import android.view.View;

import com.oblevik.learntodrive.trainee.me.OrderManagerActivity;

class OrderClickListener implements View.OnClickListener {
	final WXPayEntryActivity activity;

	OrderClickListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OrderManagerActivity.class);
		activity.startActivity(intent);
	}
}
