/*
 * Handles the trainee list reply: it ends the pull first, then on success keeps the data and
 * builds or updates the adapter, on code 10021 logs in again through TraineeListRetryCallback, and
 * otherwise shows the error.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.TraineeList;
import com.oblevik.util.Logger;

class TraineeListLoadCallback implements Callback<TraineeList> {

	final TraineeListFragment fragment;
	final ApiService request;

	TraineeListLoadCallback(TraineeListFragment fragment, ApiService request) {
		this.fragment = fragment;
		this.request = request;
	}

	@Override
	public void onResult(TraineeList result, int code, String errorMessage) {
		// Done before the code is checked, so every reply, failed ones too, ends the pull.
		fragment.pullList.onRefreshComplete();
		if (code == 0) {
			Logger.logDebug(result.toString());
			fragment.trainees = result.data;
			// The adapter is made once and set on the list; later loads pass the new list to
			// setItems.
			if (fragment.adapter == null) {
				fragment.adapter = new TraineeAdapter(fragment, fragment.context,
						fragment.trainees);

				fragment.listView.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.setItems(fragment.trainees);
			}
		} else if (code == 10021) {
			// log in again, then retry the request
			request.autoLogin(new TraineeListRetryCallback(this));
		} else {
			ToastUtils.show(errorMessage);
		}
	}

}
