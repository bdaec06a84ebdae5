/*
 * Finishes the re-login started by SaveCallback: on success it stores the new user and sends the
 * same course save again with the original activity and params, and on any other code it only
 * shows the error.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class LoginRetrySaveCallback implements Callback<LoginUser> {

	final SaveCallback callback;
	
	LoginRetrySaveCallback(SaveCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onResult(LoginUser result, int code, String errorMessage) {
		if (code == 0) {
			App.setCurrentUser(result);
			CourseManagerActivity.callSaveCourse(callback.activity, callback.params);
		} else {
			ToastUtils.show(errorMessage);
		}
	}

}
