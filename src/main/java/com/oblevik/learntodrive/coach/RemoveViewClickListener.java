package com.oblevik.learntodrive.coach;

import android.view.View;

/**
 * Removes the clicked view's parent row and drops the view's tag from trainees.
 */
class RemoveViewClickListener implements View.OnClickListener {

	final CourseManagerActivity activity;
	
	RemoveViewClickListener(CourseManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.traineeListLayout.removeView((View) v.getParent());
		activity.trainees.remove(v.getTag());
	}

}
