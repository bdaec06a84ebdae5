package com.oblevik.learntodrive.coach;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.TraineeList;
import com.oblevik.util2.ToastUtils;

/**
 * Result of the full trainee list load. Success rebinds; code 10021 logs in again and then
 * reloads.
 */
class SearchResultCallback implements Callback<TraineeList> {

	final SearchTraineeActivity activity;
	
	SearchResultCallback(SearchTraineeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(TraineeList data, int errcode, String errmsg) {
		if ( errcode == 0 ) {
			// Replaces the list object, so refreshGroups must follow; the adapter's groups still refer
			// to the old one.
			activity.traineeList = data.data;
			
			activity.refreshGroups();
		} else if ( errcode == 10021 ) {
			// 10021: log in again, then retry
			activity.apiService.autoLogin(new SearchRetryLoginCallback(this));
		} else {
			ToastUtils.show(errmsg);
		}
	}
}
