/*
 * Opens CoachTraineeDetailActivity for the tapped trainee, passing its tid under the trainee
 * extra.
 */
package com.oblevik.learntodrive.coach.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblevik.learntodrive.coach.trainee.CoachTraineeDetailActivity;
import com.oblevik.learntodrive.model.trainee.TraineeList;

class TraineeItemClickListener implements AdapterView.OnItemClickListener {

	final TraineeListFragment fragment;

	TraineeItemClickListener(TraineeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.context, CoachTraineeDetailActivity.class);
		// Reading through parent.getAdapter() rather than the fragment's adapter keeps the
		// position right even if the list wraps its adapter for header rows.
		TraineeList.Trainee trainee = (TraineeList.Trainee) parent.getAdapter().getItem(position);
		intent.putExtra("trainee", trainee.tid);
		fragment.startActivity(intent);
	}

}
