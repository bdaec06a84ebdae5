/*
 * Opens the message centre from any message row. It starts MeContainerActivity from the fragment,
 * with the title taken from the messagecenter string resource.
 */
package com.oblevik.learntodrive.coach.home;

import android.content.Intent;
import android.view.View;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.trainee.me.MeContainerActivity;

final class MessageClickListener implements View.OnClickListener {

	final HomeListAdapter adapter;

	MessageClickListener(HomeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Goes to the same screen whichever of the row's four views was tapped.
		Intent intent = new Intent(adapter.context, MeContainerActivity.class);
		intent.putExtra("title", adapter.fragment.getString(R.string.messagecenter));
		adapter.fragment.startActivity(intent);
	}
}
