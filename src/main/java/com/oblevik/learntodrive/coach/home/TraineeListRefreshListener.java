/*
 * Maps both pull-to-refresh events of the trainee list to the same full reload through
 * loadTrainees.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.widget.pullrefresh.OnRefreshListener;

class TraineeListRefreshListener implements OnRefreshListener {

	final TraineeListFragment fragment;

	TraineeListRefreshListener(TraineeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadTrainees();
	}

	@Override
	public void onLoadMore() {
		fragment.loadTrainees();
	}

}
