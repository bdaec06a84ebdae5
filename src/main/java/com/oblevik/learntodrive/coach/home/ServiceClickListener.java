/*
 * Handles the three entries of the home service row: view1 opens course management, view2 opens
 * the code-scanning CaptureActivity, and view3 opens a web page at the fragment's forumUrl.
 */
package com.oblevik.learntodrive.coach.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.oblevik.common.zxing.activity.CaptureActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.WebAppActivity;
import com.oblevik.learntodrive.coach.CourseManagerActivity;
import com.oblevik.util2.ToastUtils;

final class ServiceClickListener implements View.OnClickListener {

	final HomeListAdapter adapter;

	ServiceClickListener(HomeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (v.getId() == R.id.view1) {
			intent = new Intent(adapter.context, CourseManagerActivity.class);
			adapter.fragment.startActivity(intent);
		} else if (v.getId() == R.id.view2) {
			intent = new Intent(adapter.context, CaptureActivity.class);
			adapter.fragment.startActivity(intent);
		} else if (v.getId() == R.id.view3) {
			// With no forum URL a toast is shown and nothing is started. Otherwise the page opens
			// with its fixed title and that URL.
			if (TextUtils.isEmpty(adapter.fragment.forumUrl)) {
				ToastUtils.show("forumUrl is null");
				return ;
			}
			intent = new Intent(adapter.context, WebAppActivity.class);
			intent.putExtra("title", "考试顺风车");
			if (!TextUtils.isEmpty(adapter.fragment.forumUrl)) {
				intent.putExtra("url", adapter.fragment.forumUrl);
			}
			adapter.fragment.startActivity(intent);
		}

	}
}
