/*
 * Checks that an approval comment was typed, packs topicId, topicType and the comment into params,
 * and sends them by the coach or the fallback route, depending on UserPrefs.isCoach.
 */
package com.oblevik.learntodrive.coach;

import android.text.TextUtils;
import android.view.View;

import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.util2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class SubmitClickListener implements View.OnClickListener {

	final TodoHandActivity activity;
	
	SubmitClickListener(TodoHandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// An empty comment stops here with a toast; text made only of spaces passes, because
		// isEmpty checks only for null or zero length.
		if ( TextUtils.isEmpty(activity.commentEdit.getText()) ) {
			ToastUtils.show("请填写您的审批意见");
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			
			params.put("tid", activity.topicId);
			params.put("approve", activity.topicType);
			params.put("comment", activity.commentEdit.getText().toString());
			
			if ( UserPrefs.isCoach() ) {
				TodoHandActivity.callSubmitApproval(activity, params);
			} else {
				TodoHandActivity.callSubmitApprovalFallback(activity, params);
			}
		}
	}
}
