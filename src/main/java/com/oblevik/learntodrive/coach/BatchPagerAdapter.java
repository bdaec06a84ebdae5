/*
 * Supplies the batch-settings pager with one BatchSettingsFragment per entry in
 * BatchSettingsActivity.tabTitles, and passes each fragment its tab index under the "arg" key.
 */
package com.oblevik.learntodrive.coach;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class BatchPagerAdapter extends FragmentPagerAdapter {
	final BatchSettingsActivity activity;

	public BatchPagerAdapter( BatchSettingsActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter keeps the fragments it has created in the FragmentManager, so this
		// runs about once per position rather than on every swipe.
		Fragment fragment = new BatchSettingsFragment();
		Bundle args = new Bundle();
		args.putInt("arg", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return BatchSettingsActivity.tabTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside the array; with two titles, position 3 would map to 1.
		return BatchSettingsActivity.tabTitles[position % BatchSettingsActivity.tabTitles.length];
	}

}
