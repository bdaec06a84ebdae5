/*
 * Stores the subject list from the server on CourseManagerActivity and warns by toast when it is
 * null or empty; code 10021 starts an auto login that reloads the subjects, and other failures
 * show the error.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.SubjectList;

class SubjectListCallback implements Callback<SubjectList> {

	final CourseManagerActivity activity;
	
	SubjectListCallback(CourseManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(SubjectList result, int code, String errorMessage) {
		if (code == 0) {
			activity.subjects = result.data;
			if (activity.subjects == null || activity.subjects.size() == 0) {
				ToastUtils.show("科目列表为空");
			}
			
		} else if (code == 10021) {
			// log in again, then retry the request
			activity.apiService.autoLogin(new LoginRetrySubjectCallback(this));
		} else {
			ToastUtils.show(errorMessage);
		}
	}

}
