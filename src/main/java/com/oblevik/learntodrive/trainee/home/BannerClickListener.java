/*
 * Routes a banner tap on the home page. A null banner reloads the home data through the owning
 * fragment. A banner with a non-empty URL opens that URL in the web view activity under the
 * news-detail title.
 */
package com.oblevik.learntodrive.trainee.home;

import android.content.Intent;
import android.text.TextUtils;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.WebAppActivity;
import com.oblevik.learntodrive.model.trainee.TraineeHomePage;
import com.oblevik.widget.BannerClickCallback;

class BannerClickListener implements BannerClickCallback {
    final HomeFragment fragment;

    BannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(TraineeHomePage.Banner banner) {
        // A null banner means reload. A banner whose URL is null or empty is ignored without any
        // feedback.
        if (banner == null) {
            fragment.loadHome();
        } else {
            String url = banner.url;
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(fragment.context, WebAppActivity.class);
                intent.putExtra("title", fragment.getString(R.string.news_detail));
                intent.putExtra("url", url);
                fragment.startActivity(intent);
            }
        }
    }
}
