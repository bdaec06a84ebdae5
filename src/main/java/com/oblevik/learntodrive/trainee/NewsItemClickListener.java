/*
 * Opens a tapped news item in WebAppActivity, with a news-detail title and the item's URL.
 */
package com.oblevik.learntodrive.trainee;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.WebAppActivity;
import com.oblevik.learntodrive.model.trainee.TraineeHomePage.News;

class NewsItemClickListener implements AdapterView.OnItemClickListener {

    final NewsListActivity activity;

    NewsItemClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's News object comes from the adapter through getItemAtPosition, so position
        // indexes the same list that NewsAdapter shows.
        String url = ((News) parent.getItemAtPosition(position)).newsurl;
        // Items with a null or empty newsurl do nothing when tapped.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, WebAppActivity.class);
            intent.putExtra("title", activity.getString(R.string.news_detail));
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }
}
