/*
 * Opens a tapped news item in the web view under the news-detail title; an item with no URL does
 * nothing.
 */
package com.oblevik.learntodrive.trainee.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.WebAppActivity;
import com.oblevik.learntodrive.model.trainee.TraineeHomePage;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    NewsItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Resolving through the list accounts for the non-selectable all-news header at position
        // 0, so position 1 is the first news item.
        TraineeHomePage.News news = (TraineeHomePage.News) parent.getItemAtPosition(position);
        String url = news.newsurl;
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(fragment.context, WebAppActivity.class);
            intent.putExtra("title", fragment.getString(R.string.news_detail));
            intent.putExtra("url", url);
            fragment.startActivity(intent);
        }
    }

}
