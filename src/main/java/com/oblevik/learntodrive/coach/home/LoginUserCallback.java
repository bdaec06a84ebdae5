/*
 * Handles the automatic re-login that PersonInfoCallback starts on status 10021. On success it
 * stores the returned user and asks the fragment to load the profile again. Otherwise it shows the
 * server's message.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

class LoginUserCallback implements Callback<LoginUser> {
	
	final PersonInfoCallback parent;
	
	LoginUserCallback(PersonInfoCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(LoginUser result, int statusCode, String message) {
		
		if (statusCode == 0 ) {
			
			App.setCurrentUser(result);
			
			parent.fragment.loadPersonInfo();

		} else {

			ToastUtils.show(message);

		}

	}
}
