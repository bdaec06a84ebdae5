/*
 * Binds each news item to a list row. The item's image loads asynchronously into the icon view,
 * with a default car drawable as placeholder. Its brief goes into text1, and its time, formatted
 * from milliseconds, goes into text2. NewsListActivity creates the adapter with the received news
 * list and the item_list layout.
 */
package com.oblevik.learntodrive.trainee;

import android.content.Context;
import android.widget.ImageView;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.TraineeHomePage.News;
import com.oblevik.util2.ImageOptions;
import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.util.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class NewsAdapter extends ItemAdapter<News> {

    final NewsListActivity activity;

    NewsAdapter(NewsListActivity activity, Context context, List<News> list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, News item, int position) {
        ImageView icon = holder.getView(android.R.id.icon);
        ImageLoader.getInstance().displayImage(item.imageurl, icon, ImageOptions.placeholderOptions(R.drawable.ic_default_car));
        holder.setText(android.R.id.text1, item.brief);
        holder.setText(android.R.id.text2, DateUtils.formatMillis(item.time));
    }
}
