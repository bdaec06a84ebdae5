/*
 * Routes taps on a row's two action buttons to the fragment, finding the order through the tag set
 * in OrderAdapter.convert. For unfinished orders the action code decides: 1 asks to cancel, 2
 * accepts from btn_opera1 and rejects from btn_opera2, and 3 pays. For finished orders only
 * btn_opera2 acts, opening the rating page for that order.
 */
package com.oblevik.learntodrive.trainee.me;

import android.content.Intent;
import android.view.View;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.OrderList;

class OrderItemClickListener implements View.OnClickListener {

	final OrderAdapter adapter;
	
	OrderItemClickListener(OrderAdapter orderAdapter) {
		adapter = orderAdapter;
	}
	
	@Override
	public void onClick(View v) {
        OrderList.Order order = (OrderList.Order)v.getTag();

        if (v.getId() == R.id.btn_opera1) {
            if (adapter.owner.orderType == 0) // 未完成
            {
                if (order.action == 0) {
                } else if (order.action == 1) {
                    adapter.owner.confirmCancel(order);
                } else if (order.action == 2) {
                    // 1 leads to the accept confirmation dialog; the -1 used below opens the
                    // rejection form instead.
                    adapter.owner.handleOrderAction(order, 1);
                } else if (order.action == 3) // 支付
                {
                    adapter.owner.pay(order);
                }
            } else { // 已完成
            }
        } else if (v.getId() == R.id.btn_opera2) {
            if (adapter.owner.orderType == 0) // 未完成
            {
                if (order.action == 0) {

                } else if (order.action == 1) {
                    adapter.owner.confirmCancel(order);
                } else if (order.action == 2) {
                    adapter.owner.handleOrderAction(order, -1);
                } else if (order.action == 3) // 支付
                {
                    adapter.owner.pay(order);
                }
            } else { // 已完成
                Intent intent = new Intent(adapter.owner.context, MeContainerActivity.class);
                intent.putExtra("title", adapter.owner.getString(R.string.write_topic));
                intent.putExtra("topic_id", order.tid);
                intent.putExtra("topic_type", "Order"); // 订单评教种类
                // Request code 1 is not checked: the fragment reloads on any activity result,
                // which refreshes the rated state after the rating page closes.
                adapter.owner.startActivityForResult(intent, 1);
            }
        }
	}

}
