/*
 * Finishes the re-login started by OrderListCallback: on code 0 it stores the returned user and
 * reloads the order list through the original fragment; otherwise it shows the message.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class OrderListLoginRetryCallback implements Callback<LoginUser> {

	final OrderListCallback owner;
	
	OrderListLoginRetryCallback(OrderListCallback callback) {
		owner = callback;
	}
	
	@Override
	public void onResult(LoginUser loginUser, int code, String message) {
        if (code == 0) {
            App.setCurrentUser(loginUser);
            owner.owner.reloadOrders();
        } else {
            ToastUtils.show(message);
        }
	}

}
