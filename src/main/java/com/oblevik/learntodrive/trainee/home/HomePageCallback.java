/*
 * Applies the home page response to HomeFragment. On success it sets the banners, news list and
 * video and forum URLs. Code 10021 leads to auto-login and then a reload, and any other error
 * shows a toast.
 */
package com.oblevik.learntodrive.trainee.home;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.TraineeHomePage;
import com.oblevik.util2.ToastUtils;

class HomePageCallback implements Callback<TraineeHomePage> {
    final HomeFragment fragment;

    HomePageCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(TraineeHomePage data, int code, String errMsg) {
        if (code == 0) {
            fragment.bannerView.setBannerList(data.bannerslist);
            // Auto-play is started only after the real banner list is set, and only when it has
            // banners.
            fragment.bannerView.setAutoPlay(data.bannerslist != null && data.bannerslist.size() > 0);
            // The news list is kept on the fragment because the all-news link passes it to the
            // news list screen.
            fragment.newsList = data.newslist;
            fragment.showNews(fragment.newsList);
            fragment.videoUrl = data.videothurl;
            fragment.forumUrl = data.forumurl;
        } else if (code == 10021) {
            fragment.apiService.autoLogin(new HomeLoginCallback(this));
        } else {
            ToastUtils.show(errMsg);
        }
    }
}
