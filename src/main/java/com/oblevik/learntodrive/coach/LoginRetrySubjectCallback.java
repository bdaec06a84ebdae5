/*
 * After the re-login started by SubjectListCallback, stores the returned user and asks the
 * activity to load subjects again; a failed login only shows its error message.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;

class LoginRetrySubjectCallback implements Callback<LoginUser> {

	final SubjectListCallback callback;
	
	LoginRetrySubjectCallback(SubjectListCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onResult(LoginUser result, int code, String errorMessage) {
		if (code == 0) {
			App.setCurrentUser(result);
			callback.activity.loadSubjects();
		} else {
			ToastUtils.show(errorMessage);
		}
	}

}
