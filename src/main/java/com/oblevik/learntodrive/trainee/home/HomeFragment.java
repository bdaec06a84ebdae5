/*
 * Builds the trainee home page: a banner carousel, a grid of service entries and a news list with
 * an all-news header. loadHome fetches the page through apiService. HomePageCallback writes the
 * banners, news list and video and forum URLs back into this fragment's fields, which the click
 * listeners read later. apiService is created in onViewCreated, so loadHome must not run before
 * then. The retry view, a null banner click and the login retry all call loadHome again.
 */
package com.oblevik.learntodrive.trainee.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.WebAppActivity;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.model.trainee.TraineeHomePage;
import com.oblevik.learntodrive.trainee.CoachFragmentActivity;
import com.oblevik.learntodrive.trainee.SignActivity;
import com.oblevik.learntodrive.trainee.registration.RegistrationActivity;
import com.oblevik.util2.EmptyStateHelper;
import com.oblevik.util.Logger;
import com.oblevik.widget.BannerView;
import com.oblevik.widget.WrapContentGridView;
import com.oblevik.widget.WrapContentListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学员主页
 */
public class HomeFragment extends BaseFragment {
    BannerView bannerView;
    private WrapContentGridView gridView;
    private WrapContentListView listView;
    private View emptyView;
    List<TraineeHomePage.News> newsList;

    /**
     * Both URLs stay null until the home page loads, and HomeItemClickListener shows a toast
     * instead of opening them while they are empty.
     */
    String videoUrl;
    String forumUrl;
    private View newsAllView;
    ApiService apiService;

    /**
     * A null or empty list shows the error view. Each call sets a new adapter rather than updating
     * the old one.
     */
    final void showNews(List<TraineeHomePage.News> newsList) {
        emptyView.setVisibility(newsList == null || newsList.size() == 0 ? View.VISIBLE : View.GONE);
        listView.setAdapter(new NewsListAdapter(this, context, newsList, R.layout.item_list));
    }

    final void loadHome() {
        apiService.getTraineeHome(new HomePageCallback(this));
    }

    /**
     * The order of entries sets the grid order. HomeItemClickListener picks each entry's behaviour
     * by comparing its label with the same string resources, so a label change must match in both
     * places.
     */
    private List<ServiceItem> buildServiceItems() {
        List<ServiceItem> items = new ArrayList<>();

        items.add(new ServiceItem(this, getString(R.string.entry_learning_car), R.drawable.ic_registration, RegistrationActivity.class));
        items.add(new ServiceItem(this, getString(R.string.reserve_car), R.drawable.ic_reservecar, CoachFragmentActivity.class));
        items.add(new ServiceItem(this, getString(R.string.practice_sign), R.drawable.ic_sign, SignActivity.class));
        items.add(new ServiceItem(this, getString(R.string.video_teaching), R.drawable.ic_videoteaching, WebAppActivity.class));
        items.add(new ServiceItem(this, getString(R.string.accompany_drive), R.drawable.ic_drive, CoachFragmentActivity.class));
        items.add(new ServiceItem(this, getString(R.string.learning_car_forum), R.drawable.ic_forum, WebAppActivity.class));
        return items;
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        bannerView = (BannerView) root.findViewById(R.id.banner);
        // Starts with no banners until the home page request returns.
        bannerView.setBannerList(null);
        gridView = (WrapContentGridView) root.findViewById(R.id.grid);
        listView = (WrapContentListView) root.findViewById(R.id.list);
        //错误显示
        emptyView = EmptyStateHelper.createEmptyView(inflater, listView, new HomeRetryListener(this));

        emptyView.findViewById(R.id.textMessage).setVisibility(View.VISIBLE);
        //设置广告
        bannerView.setOnBannerClickListener(new BannerClickListener(this));
        gridView.setOnItemClickListener(new HomeItemClickListener(this));
        // The header holds the "all news" link and shifts list positions by one; it is not
        // selectable, so a tap on it is no item click.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header, null);
        newsAllView = headView.findViewById(R.id.tv_allnews);
        newsAllView.setOnClickListener(new NewsAllClickListener(this));
        listView.addHeaderView(headView, null, false);
        listView.setOnItemClickListener(new NewsItemClickListener(this));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the first loadHome, which dereferences it.
        apiService = ApiFactory.create(context);
        gridView.setAdapter(new ServiceGridAdapter(this, context, buildServiceItems(), R.layout.item_grid));
        Logger.logDebug("utype=Trainee==学员");
        loadHome();
    }

}
