package com.oblevik.learntodrive.coach.home;

import android.content.Intent;
import android.view.View;

import com.oblevik.learntodrive.coach.TodoListActivity;
import com.oblevik.learntodrive.login.UserPrefs;

final class TodoClickListener implements View.OnClickListener {
	final HomeListAdapter adapter;

	TodoClickListener(HomeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.loaded = false;
		UserPrefs.clearMsgCount();
		Intent intent = new Intent(adapter.context, TodoListActivity.class);
		adapter.fragment.startActivityForResult(intent, 0);
	}
}
