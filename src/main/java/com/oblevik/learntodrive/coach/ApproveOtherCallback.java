package com.oblevik.learntodrive.coach;

import java.util.Map;

import org.json.JSONObject;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.util2.ToastUtils;

/**
 * Result of the non-coach path. It mirrors TodoHandApproveCallback, but its retry goes back through
 * submitApprovalFallback.
 */
class ApproveOtherCallback implements Callback<JSONObject> {

	final TodoHandActivity activity;
	final Map params;
	
	ApproveOtherCallback(TodoHandActivity activity,Map params) {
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
			activity.apiService.autoLogin(new ApproveOtherLoginCallback(this));
		} else {
			ToastUtils.show(errmsg);
		}
	}
}
