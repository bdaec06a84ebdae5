/*
 * Completes the re-login that TraineeSearchCallback starts when a keyword search fails, then
 * repeats that search with the parent's keyword.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

class SearchLoginCallback implements Callback<LoginUser> {

	final TraineeSearchCallback parent;
	
	SearchLoginCallback(TraineeSearchCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onResult(LoginUser data, int errcode, String errmsg) {
		if ( errcode == 0 ) {
			App.setCurrentUser(data);
			
			SearchTraineeActivity.callSearchTrainees(parent.activity, parent.keyword);
		} else {
			// A failed login only shows its message, and the search is not repeated.
			ToastUtils.show(errmsg);
		}
	}
}
