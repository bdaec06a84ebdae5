/*
 * Runs when the user confirms the accept dialog: builds a request map from the order's tid and the
 * approve value, then passes it to OrderListFragment.approveOrder.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.dialog.ConfirmCallback;
import com.oblevik.learntodrive.model.trainee.OrderList;

import java.util.HashMap;
import java.util.Map;

class ApproveConfirmAction implements ConfirmCallback {

	final OrderListFragment owner;
	
	final OrderList.Order order;
	final int approve;
	
	ApproveConfirmAction(OrderListFragment fragment, OrderList.Order order, int approve) {
		owner = fragment;
		this.order = order;
		this.approve = approve;
	}
	
	@Override
	public void onConfirm() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("tid", order.tid);
        // Holds the action value confirmAccept received, which is 1 on the accept path.
        params.put("approve", approve);
        owner.approveOrder(params);
	}

}
