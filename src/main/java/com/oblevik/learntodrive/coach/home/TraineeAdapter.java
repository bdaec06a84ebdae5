/*
 * Draws each trainee row of TraineeListFragment from coach_item_trainee: a rounded avatar loaded
 * from imgurl, the name, and phone and progress lines built with fixed label formats.
 */
package com.oblevik.learntodrive.coach.home;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.util2.ImageOptions;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.TraineeList;

import java.util.List;

class TraineeAdapter extends ItemAdapter<TraineeList.Trainee> {

	final TraineeListFragment fragment;

	/**
	 * The raw List is taken as is; its elements must be TraineeList.Trainee for convert to work.
	 */
	public TraineeAdapter(TraineeListFragment fragment, Context context,
			List items) {
		super(context, items, R.layout.coach_item_trainee);
		this.fragment = fragment;
	}

	@Override
	public void convert(ViewHolder viewHolder, TraineeList.Trainee item, int position) {
		ImageView imageView = viewHolder.getView(R.id.icon);
		ImageLoader.getInstance().displayImage(item.imgurl, imageView,
				ImageOptions.roundedOptions(R.drawable.ic_default_me, 360));
		viewHolder.setText(R.id.text1, item.name);
		// String.format prints a null argument as the word null, so a missing phone or progress
		// shows that word.
		viewHolder.setText(R.id.text2, String.format("手机：%s", item.phone));
		viewHolder.setText(R.id.text3, String.format("进度：%s", item.currentname));
	}

}
