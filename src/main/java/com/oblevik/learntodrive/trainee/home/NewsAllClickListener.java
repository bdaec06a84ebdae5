/*
 * Opens the full news list screen and passes the news already loaded for the home page as a
 * parcelable list extra.
 */
package com.oblevik.learntodrive.trainee.home;

import android.content.Intent;
import android.view.View;

import com.oblevik.learntodrive.trainee.NewsListActivity;

import java.util.ArrayList;

class NewsAllClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    NewsAllClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.context, NewsListActivity.class);
        // Before the home page has loaded, newsList is null, and so is this extra.
        intent.putParcelableArrayListExtra("list", (ArrayList) fragment.newsList);
        fragment.startActivity(intent);
    }

}
