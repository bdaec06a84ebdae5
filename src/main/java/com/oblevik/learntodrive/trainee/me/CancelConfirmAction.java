/*
 * Confirm handler for the cancel-order dialog opened by confirmCancel: on confirm it passes the
 * captured order to OrderListFragment.cancelOrder, which sends the request.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.dialog.ConfirmCallback;
import com.oblevik.learntodrive.model.trainee.OrderList;

class CancelConfirmAction implements ConfirmCallback {

	final OrderListFragment owner;
	
	final OrderList.Order order;
	
	CancelConfirmAction(OrderListFragment fragment, OrderList.Order order) {
		owner = fragment;
		this.order = order;
	}
	
	@Override
	public void onConfirm() {
        owner.cancelOrder(order);
	}

}
