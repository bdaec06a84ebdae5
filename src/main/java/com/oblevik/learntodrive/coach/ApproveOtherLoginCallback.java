/*
 * Completes the re-login that ApproveOtherCallback starts for the non-coach path, then resends the
 * same params through submitApprovalFallback rather than the coach approval request.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

class ApproveOtherLoginCallback implements Callback<LoginUser> {

	final ApproveOtherCallback parent;
	
	ApproveOtherLoginCallback(ApproveOtherCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onResult(LoginUser data, int errcode, String errmsg) {
		if ( errcode == 0 ) {
			App.setCurrentUser(data);
			
			TodoHandActivity.callSubmitApprovalFallback(parent.activity, parent.params);
		} else {
			// A failed login shows the server message and ends the chain without retrying the
			// approval.
			ToastUtils.show(errmsg);
		}
	}
}
