/*
 * Binds each Topic to an item_list_topic row: a rating bar from its score, the name, the time
 * formatted by DateUtils.formatMillis and the content text.
 */
package com.oblevik.learntodrive.trainee;

import android.content.Context;
import android.widget.RatingBar;

import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.TopicList.Topic;
import com.oblevik.util.DateUtils;
import com.oblevik.util.NumberUtils;

import java.util.List;

final class TopicAdapter extends ItemAdapter<Topic> {
	final TopicFragment fragment;
	
	public TopicAdapter(TopicFragment fragment, Context context, List list) {
		super(context, list, R.layout.item_list_topic);
		this.fragment = fragment;
	}

	@Override
	public void convert(ViewHolder holder, Topic topic, int position) {
		RatingBar rating = holder.getView(R.id.ratingBar);
		// topic.score goes through NumberUtils.parseFloat, with 0 as the second argument, rather
		// than being set directly as CoachAdapter does with its score.
		rating.setRating(NumberUtils.parseFloat(topic.score, 0));
		holder.setText(R.id.name, topic.name);
		holder.setText(R.id.time1, DateUtils.formatMillis(topic.time));
		holder.setText(R.id.brief, topic.content);
	}

}
