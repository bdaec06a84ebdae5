package com.oblevik.learntodrive.coach;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ai;

/**
 * Supplies one BatchSettingsFragment per title in BatchSettingsActivity.tabTitles.
 */
class BatchPagerAdapter extends ai {
	final BatchSettingsActivity activity;

	public BatchPagerAdapter( BatchSettingsActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment a(int position) {
		// A fresh fragment on every call; its tab index, 0 or 1, travels in the "arg" argument.
		Fragment fragment = new BatchSettingsFragment();
		Bundle args = new Bundle();
		args.putInt("arg", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int b() {
		return BatchSettingsActivity.tabTitles.length;
	}

	@Override
	public CharSequence c(int position) {
		// The modulo keeps the index inside the array; position 3 would give title 1.
		return BatchSettingsActivity.tabTitles[position % BatchSettingsActivity.tabTitles.length];
	}

}
