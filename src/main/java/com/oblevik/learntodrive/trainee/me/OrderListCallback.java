/*
 * Handles the order-list reply. On code 0 it keeps only the orders whose finish flag matches the
 * fragment's tab, where orderType 0 keeps unfinished ones and any other value keeps finished ones,
 * then shows them. On 10021 it re-logs in and reloads through OrderListLoginRetryCallback; other
 * codes show the message.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.OrderList;

import java.util.ArrayList;
import java.util.List;

class OrderListCallback implements Callback<OrderList> {

	final OrderListFragment owner;
	
	OrderListCallback(OrderListFragment fragment) {
		owner = fragment;
	}
	
	@Override
	public void onResult(OrderList orderList, int code, String message) {
        if (code == 0) {
        	// A null or empty data list goes straight to showOrders without filtering.
        	owner.orders = orderList.data;
            if (owner.orders != null && owner.orders.size() == 0) {

            }
            if (owner.orders != null && owner.orders.size() > 0) {
                List<OrderList.Order> correctOrders = new ArrayList<OrderList.Order>();

                // 未完成
                if (owner.orderType == 0) {
                    for (OrderList.Order order : owner.orders) {
                        if (!order.finish)
                            correctOrders.add(order);
                    }
                }
                // 已完成
                else {
                    for (OrderList.Order order : owner.orders) {
                        if (order.finish)
                            correctOrders.add(order);
                    }
                }

                // Filtering builds a new list, so orderList.data itself stays unchanged.
                owner.orders = correctOrders;
            }

            owner.showOrders();
        } else if (code == 10021) {
            // 用户已经失效，重新登入
            owner.orderService.autoLogin(new OrderListLoginRetryCallback(this));
        } else {
            ToastUtils.show(message);
        }
	}

}
