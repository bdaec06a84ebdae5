package com.oblevik.learntodrive.coach;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

class ApproveLoginCallback implements Callback<LoginUser> {

	final TodoHandApproveCallback parent;
	
	ApproveLoginCallback(TodoHandApproveCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onResult(LoginUser data, int errcode, String errmsg) {
		if ( errcode == 0 ) {
			// The user is stored before resubmitting, so the retry runs only after the new login
			// is set; a failed login just shows its message.
			App.setCurrentUser(data);
			
			TodoHandActivity.callSubmitApproval(parent.activity, parent.params);
		} else {
			ToastUtils.show(errmsg);
		}
	}
}
