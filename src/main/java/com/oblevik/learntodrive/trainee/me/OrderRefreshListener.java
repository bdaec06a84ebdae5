/*
 * Retry handler for the order list's empty view; each retry reloads the orders from the server.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.util2.ActionCallback;

class OrderRefreshListener implements ActionCallback {

	final OrderListFragment owner;
	
	OrderRefreshListener(OrderListFragment fragment) {
		owner = fragment;
	}
	
	@Override
	public void onRetry() {
		owner.reloadOrders();
	}

}
