/*
 * Shows the batch settings screen as two swipeable tabs: BatchPagerAdapter builds a fragment for
 * each title in tabTitles, and the indicator draws the tab strip from the pager.
 */
package com.oblevik.learntodrive.coach;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.widget.viewpagerindicator.TabPageIndicator;

public class BatchSettingsActivity extends BaseActivity {

	/**
	 * BatchPagerAdapter reads this array for both its page count and its titles, so adding a title
	 * adds a page.
	 */
	static final String[] tabTitles = new String[] { "按日期","按周"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ordermanager);
		setTitleText("批量设置");
		
		FragmentManager fm = getSupportFragmentManager();

		BatchPagerAdapter adapter = new BatchPagerAdapter(this, fm);

		ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
		
		// With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(adapter);

		
		TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
		// Bound after setAdapter so the indicator can read the titles from the pager's adapter.
		indicator.setViewPager(pager);
		
	}


}
