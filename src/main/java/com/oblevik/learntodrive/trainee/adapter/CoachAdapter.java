/*
 * Binds each Coach to an item_list_coach row: a rounded icon loaded by Universal Image Loader, the
 * name, a rating and labelled fields for teaching years, price per lesson, distance and venue.
 */
package com.oblevik.learntodrive.trainee.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblevik.util2.ImageOptions;
import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.CoachList.Coach;

import java.util.List;

public final class CoachAdapter extends ItemAdapter<Coach> {

	public CoachAdapter(Context context, List<Coach> list) {
		super(context, list, R.layout.item_list_coach);
	}

	@Override
	public void convert(ViewHolder holder, Coach coach, int position) {
		ImageView iconView = holder.getView(R.id.icon);
		// displayImage loads simageurl asynchronously into the recycled icon view, with options
		// from ImageOptions.roundedOptions built around ic_default_coach.
		ImageLoader.getInstance().displayImage(coach.simageurl, iconView, ImageOptions.roundedOptions(R.drawable.ic_default_coach, 360));
		holder.setText(R.id.name, coach.name);
		RatingBar rating = holder.getView(R.id.ratingBar);
		// coach.score goes to the rating bar as is, with no parsing.
		rating.setRating(coach.score);
		holder.setText(R.id.coarchyears, "教龄:" + coach.coarchyears);
		holder.setText(R.id.lesson, coach.price + "/课时");
		holder.setText(R.id.distance, "距离:" + coach.distance);
		holder.setText(R.id.describe, coach.describe);
		holder.setText(R.id.address, "训练场地址：" + coach.venuesname);
	}

}
