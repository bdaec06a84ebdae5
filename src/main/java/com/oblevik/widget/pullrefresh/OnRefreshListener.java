package com.oblevik.widget.pullrefresh;

/**
 * Called by PullRefreshListView: onRefresh when pulled down at the top, onLoadMore when pulled up
 * at the end.
 */
public interface OnRefreshListener {

	/**
	 * Further pulls are ignored until the owner calls onRefreshComplete, after either callback.
	 */
	void onRefresh();

	void onLoadMore();
}
