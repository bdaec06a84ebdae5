package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ActionCallback;

/**
 * Pull-to-refresh action that reruns the activity's search.
 */
class SearchRefreshCallback implements ActionCallback {

	final SearchTraineeActivity activity;
	
	SearchRefreshCallback(SearchTraineeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRetry() {
		activity.unregisterNetworkReceiver();
	}

}
