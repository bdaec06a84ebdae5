/*
 * Feeds a pager with three CoachTimeFragment pages, each handed its position and a fixed type of 1
 * in its arguments; each page title pairs a day label with offsetDate called on that position.
 */
package com.oblevik.learntodrive.coach;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.oblevik.learntodrive.trainee.coach.CoachTimeFragment;
import com.oblevik.util.DateUtils;

class DatePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	final CourseManagerActivity activity;
	
	public DatePagerAdapter(CourseManagerActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment f = new CoachTimeFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putInt("type", 1);
		f.setArguments(args);
		return f;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Each title is a label, a line break and offsetDate called with the position; a position
		// outside 0 to 2 gets an empty title.
		return position == 0 ? "今天\n" + DateUtils.offsetDate("M月d日", position)
				: (position == 1 ? "明天\n" + DateUtils.offsetDate("M月d日", position)
						: (position == 2 ? "后天\n" + DateUtils.offsetDate("M月d日", position) : ""));
	}

}
