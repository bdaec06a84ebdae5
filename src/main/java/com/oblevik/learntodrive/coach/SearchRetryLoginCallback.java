/*
 * Completes the re-login started by SearchResultCallback, then reloads the full trainee list
 * without a keyword instead of repeating a search.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

class SearchRetryLoginCallback implements Callback<LoginUser> {

	final SearchResultCallback parent;
	
	SearchRetryLoginCallback(SearchResultCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onResult(LoginUser data, int errcode, String errmsg) {
		if ( errcode == 0 ) {
			App.setCurrentUser(data);
			
			parent.activity.loadAllTrainees();
		} else {
			// Login failure shows the server message and leaves the current list as it is.
			ToastUtils.show(errmsg);
		}
	}
	
}
