/*
 * Applies a topic list reply to TopicFragment: code 0 fills the header, when shown, and the list;
 * code 10021 calls loadTopics again; other codes show msg.
 */
package com.oblevik.learntodrive.trainee;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.TopicList;

class TopicListCallback implements Callback<TopicList> {
	final TopicFragment fragment;
	
	TopicListCallback(TopicFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(TopicList data, int code, String msg) {
		if (code == 0) {
			if (fragment.showHeader) {
				fragment.scoreView.setText((data.commentspoint) + "分");
				fragment.topicNumView.setText((data.commentstotal) + "人评价");
			}

			fragment.topics = data.commentslist;
			if (fragment.topics != null && fragment.topics.size() == 0) {
			}
			// Created and attached on the first successful reply, then reused through setItems, so
			// reloads replace the items without setting a new adapter.
			if (fragment.adapter == null) {
				fragment.adapter = new TopicAdapter(fragment, fragment.context, fragment.topics);
				fragment.listView.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.setItems(fragment.topics);
			}
		} else if (code == 10021) {
			// retry loading
			fragment.loadTopics();
		} else {
			ToastUtils.show(msg);
		}
	}
}
