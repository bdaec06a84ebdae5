/*
 * Turns both pull-down refresh and load-more on the home list into a full reload through
 * CoachHomeFragment.loadData.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.widget.pullrefresh.OnRefreshListener;

class CoachHomeRefreshListener implements OnRefreshListener {

	final CoachHomeFragment fragment;
	
	CoachHomeRefreshListener(CoachHomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		fragment.loadData();
	}

	@Override
	public void onLoadMore() {
		fragment.loadData();
	}

}
