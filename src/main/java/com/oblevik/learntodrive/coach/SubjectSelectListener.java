/*
 * On a pick, shows the chosen subject's name in the project view and records its tid as subjectId,
 * indexing activity.subjects by the dialog position.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.dialog.OnOptionSelectedListener;

class SubjectSelectListener implements OnOptionSelectedListener {

	final CourseManagerActivity activity;
	
	SubjectSelectListener(CourseManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOptionSelected(int position) {
		activity.projectView.setText("项目: " + activity.subjects.get(position).name);
		activity.subjectId = activity.subjects.get(position).tid;
	}

}
