/*
 * Takes the trainee list returned for a search, stores it on SearchTraineeActivity and rebuilds
 * its groups; code 10021 starts an auto login that reports to SearchLoginCallback, and other codes
 * show the error.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.TraineeList;

class TraineeSearchCallback implements Callback<TraineeList> {
	
	final SearchTraineeActivity activity;
	final String keyword;
	
	TraineeSearchCallback(SearchTraineeActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}
	
	@Override
	public void onResult(TraineeList result, int code, String errorMessage) {
		if (code == 0) {
			activity.traineeList = result.data;
			activity.refreshGroups();
		} else if (code == 10021) {
			// log in again, then retry the request
			activity.apiService.autoLogin(new SearchLoginCallback(this));
		} else {
			ToastUtils.show(errorMessage);
		}
	}

}
