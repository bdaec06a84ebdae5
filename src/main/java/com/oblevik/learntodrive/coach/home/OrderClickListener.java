/*
 * Opens OrderManagerActivity from the home fragment, with no extras, when the order row's header
 * or any of its preview lines is tapped.
 */
package com.oblevik.learntodrive.coach.home;

import android.content.Intent;
import android.view.View;

import com.oblevik.learntodrive.trainee.me.OrderManagerActivity;

final class OrderClickListener implements View.OnClickListener {
	final HomeListAdapter adapter;

	OrderClickListener(HomeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, OrderManagerActivity.class);
		adapter.fragment.startActivity(intent);
	}
}
