/*
 * Handles the coach approval reply: success shows a toast and closes the activity, code 10021
 * starts auto-login with ApproveLoginCallback, and other errors show the server message.
 */
package com.oblevik.learntodrive.coach;

import java.util.Map;

import org.json.JSONObject;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.util2.ToastUtils;

class TodoHandApproveCallback implements Callback<JSONObject> {

	final TodoHandActivity activity;
	/**
	 * Kept unbuilt so that ApproveLoginCallback can pass them back to callSubmitApproval.
	 */
	final Map params;
	
	TodoHandApproveCallback(TodoHandActivity activity,Map params) {
		this.activity = activity;
		this.params = params;
	}
	
	@Override
	public void onResult(JSONObject data, int errcode, String errmsg) {
		if ( errcode == 0 ) {
			ToastUtils.show("审批成功");
			activity.finish();
		} else if ( errcode == 10021 ) {
			// 10021: log in again, then retry
			activity.apiService.autoLogin(new ApproveLoginCallback(this));
		} else {
			ToastUtils.show(errmsg);
		}
	}
}
