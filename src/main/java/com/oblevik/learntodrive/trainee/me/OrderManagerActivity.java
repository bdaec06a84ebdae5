/*
 * Shows orders in a two-tab pager whose pages come from OrderPagerAdapter, with a tab indicator
 * bound to the pager. The title extra sent by ProfileClickListener becomes the screen title.
 */
package com.oblevik.learntodrive.trainee.me;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.widget.viewpagerindicator.TabPageIndicator;

public class OrderManagerActivity extends BaseActivity {
    static final String[] tabTitles = new String[]{
            "未完成订单", "已完成订单"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordermanager);
        String title = getIntent().getStringExtra("title");
        setTitleText(title);

        FragmentManager fm = getSupportFragmentManager();
        OrderPagerAdapter adapter = new OrderPagerAdapter(this, fm);
        // Initialize view pager.
        ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
        // A limit of 2 covers both pages, so neither page is destroyed while the other is shown.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
        // The adapter is set on the pager before the indicator is bound to it.
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
    }

}
