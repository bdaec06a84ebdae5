/*
 * Handles the cancel-order reply. On code 0 it reloads the list and tells the user the
 * cancellation awaits the coach's review; otherwise it toasts the server message, with no re-login
 * retry.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;

import org.json.JSONObject;

class CancelOrderCallback implements Callback<JSONObject> {
	
	final OrderListFragment owner;
	
	CancelOrderCallback(OrderListFragment fragment) {
		owner = fragment;
	}
	
	@Override
	public void onResult(JSONObject jsonObject, int code, String message) {
        if (code == 0) {
            owner.reloadOrders();
            ToastUtils.show(owner.context, "取消订单已经提交教练，请等待教练审核。");
        } else {
            ToastUtils.show(owner.context, message);
        }
	}

}
