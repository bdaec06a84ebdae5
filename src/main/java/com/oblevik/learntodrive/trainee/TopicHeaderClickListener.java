/*
 * Opens TopicListActivity for the fragment's topic, passing topic_id and topic_type, and starts it
 * for a result with request code 0 so TopicFragment.onActivityResult reloads the comments
 * afterwards.
 */
package com.oblevik.learntodrive.trainee;

import android.content.Intent;
import android.view.View;

class TopicHeaderClickListener implements View.OnClickListener {
	final TopicFragment fragment;

	TopicHeaderClickListener(TopicFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, TopicListActivity.class);
		intent.putExtra("topic_id", fragment.topicId);
		intent.putExtra("topic_type", fragment.topicType);
		fragment.startActivityForResult(intent, 0);
	}
}
