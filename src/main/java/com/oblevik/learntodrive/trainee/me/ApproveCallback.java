/*
 * Handles the server reply to an order approval. On code 0 it shows a success toast and reloads
 * the order list. On code 10021 it calls autoLogin and passes itself to ApproveLoginRetryCallback,
 * which resends the same params. Any other code shows the server message.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;

import java.util.Map;

import org.json.JSONObject;

class ApproveCallback implements Callback<JSONObject> {

	final OrderListFragment owner;
	
	final ApiService orderService;
	/**
	 * Kept so the retry after re-login can resend the identical request.
	 */
	final Map params;
	
	ApproveCallback(OrderListFragment fragment, ApiService apiService, Map params) {
		owner = fragment;
		orderService = apiService;
		this.params = params;
	}
	
	@Override
	public void onResult(JSONObject jsonObject, int code, String message) {
        if (code == 0) {
            ToastUtils.show("审批成功");
            owner.reloadOrders();
        } else if (code == 10021) {
            // 用户已经失效，重新登入
            orderService.autoLogin(new ApproveLoginRetryCallback(this));
        } else {
            ToastUtils.show(message);
        }
	}

}
