package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ActionCallback;

/**
 * Retry action of the empty view: loads the full trainee list again.
 */
class SearchRefreshCallback implements ActionCallback {

	final SearchTraineeActivity activity;
	
	SearchRefreshCallback(SearchTraineeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRetry() {
		activity.loadAllTrainees();
	}

}
