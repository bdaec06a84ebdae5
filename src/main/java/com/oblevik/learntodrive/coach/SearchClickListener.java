/*
 * Opens SearchActivity with search_type 1 for a result, using request code 0, which comes back to
 * the activity's result handler.
 */
package com.oblevik.learntodrive.coach;

import android.content.Intent;
import android.view.View;

import com.oblevik.learntodrive.trainee.registration.SearchActivity;

class SearchClickListener implements View.OnClickListener {

	final SearchTraineeActivity activity;
	
	SearchClickListener(SearchTraineeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchActivity.class);
		intent.putExtra("search_type", 1);
		activity.startActivityForResult(intent, 0);
	}

}
