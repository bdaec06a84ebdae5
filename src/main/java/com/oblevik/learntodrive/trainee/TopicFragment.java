/*
 * Shows the comments for one topic, chosen by the topic_id and topic_type arguments, with an
 * optional header for title, score and count. onCreateView reads the arguments, builds the list
 * and header, then calls loadTopics, whose reply TopicListCallback writes back into this
 * fragment's fields. A header tap opens TopicListActivity with request code 0, and its return
 * triggers a reload.
 */
package com.oblevik.learntodrive.trainee;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.model.trainee.TopicList.Topic;
import com.oblevik.widget.WrapContentListView;

import java.util.List;

public class TopicFragment extends BaseFragment {
	public static final String TAG = TopicFragment.class.getSimpleName();
	private TextView titleView;
	WrapContentListView listView;
	TopicAdapter adapter;
	List<Topic> topics;
	/**
	 * Set from the topic_header argument; when false the header and its views are not built, so
	 * TopicListCallback checks this flag before writing to scoreView and topicNumView.
	 */
	boolean showHeader;
	TextView scoreView;
	TextView topicNumView;

	String topicId;
	String topicType; // e.g. "Coach"
	
	private int page = 0;
	

	/**
	 * 加载信息
	 */
	public void loadTopics() {
		// A missing topicId or topicType stops the load with a toast before any request URL is
		// built.
		if(TextUtils.isEmpty(topicId)){
			ToastUtils.show("topicId不能为空");
			return;
		}
		if(TextUtils.isEmpty(topicType)){
			ToastUtils.show("topicType不能为空");
			return;
		}
		String url = RequestBuilder.buildCommentListUrl(topicId, topicType, page);
		ApiFactory.create(context).getTopicList(url, new TopicListCallback(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the one TopicHeaderClickListener uses; the list reloads whatever
		// resultCode comes back.
		if (requestCode == 0) {
			loadTopics();
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (this.getArguments() != null) {
			Bundle args = this.getArguments();
			if (args.containsKey("topic_header")) {
				showHeader = args.getBoolean("topic_header", false);
			}
			if (args.containsKey("topic_id")) {
				topicId = args.getString("topic_id");
			}
			if (args.containsKey("topic_type")) {
				topicType = args.getString("topic_type");
			}
		}
		View v = inflater.inflate(R.layout.fragment_topic, null);
		listView = (WrapContentListView) v.findViewById(R.id.list);
		if (showHeader) {
			View headerView = inflater.inflate(R.layout.item_list_topic_header, null);
			titleView = (TextView) headerView.findViewById(R.id.tv_title);
			// Only the exact string "Coach" selects the first title; any other type, including
			// null, gets the second.
			titleView.setText("Coach".equals(topicType) ? "教练评价" : "培训班评价");
			scoreView = (TextView) headerView.findViewById(R.id.tv_score);
			topicNumView = (TextView) headerView.findViewById(R.id.tv_topic_num);
			headerView.setOnClickListener(new TopicHeaderClickListener(this));
			listView.addHeaderView(headerView);

		}
		loadTopics();
		return v;
	}
}
