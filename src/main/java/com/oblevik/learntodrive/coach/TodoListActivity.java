/*
 * Shows the to-do list as two tabs: CoachPagerAdapter supplies the pages, and the indicator draws
 * the tab strip from the pager. It uses the same layout as BatchSettingsActivity.
 */
package com.oblevik.learntodrive.coach;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.widget.viewpagerindicator.TabPageIndicator;

public class TodoListActivity extends BaseActivity {

	static final String[] tabTitles = new String[] { "待办","已完成" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ordermanager);
		setTitleText("待办列表");
		
		FragmentManager fm = getSupportFragmentManager();

		CoachPagerAdapter adapter = new CoachPagerAdapter(this, fm);
		
		ViewPager pager = (ViewPager) findViewById(R.id.viewPager);

		// With two tabs, a limit of 2 keeps both pages alive.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(adapter);
		

		
		TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		
	}

}
