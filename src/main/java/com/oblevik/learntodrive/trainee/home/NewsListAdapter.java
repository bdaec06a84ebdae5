/*
 * Binds each home page news item to a row. Its image loads into the icon view with a default news
 * placeholder, the brief goes on the first text line and the formatted time on the second.
 */
package com.oblevik.learntodrive.trainee.home;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.TraineeHomePage;
import com.oblevik.util2.ImageOptions;
import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.util.DateUtils;

import java.util.List;

class NewsListAdapter extends ItemAdapter<TraineeHomePage.News> {
    final HomeFragment fragment;

    NewsListAdapter(HomeFragment fragment, Context context, List<TraineeHomePage.News> items, int layoutId) {
        super(context, items, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, TraineeHomePage.News item, int position) {
        ImageView imageIcon = holder.getView(android.R.id.icon);
        ImageLoader.getInstance().displayImage(item.imageurl,
                imageIcon, ImageOptions.placeholderOptions(R.drawable.ic_default_news));
        holder.setText(android.R.id.text1, item.brief);
        // item.time is passed to DateUtils.formatMillis, so it is read as a millisecond timestamp.
        holder.setText(android.R.id.text2, DateUtils.formatMillis(item.time));
    }
}
