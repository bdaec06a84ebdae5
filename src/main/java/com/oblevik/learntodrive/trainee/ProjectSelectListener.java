/*
 * Applies a choice from the training-project picker. The chosen subject's name is shown on
 * projectLayout, and its tid becomes ReserveActivity's subjectId.
 */
package com.oblevik.learntodrive.trainee;

import com.oblevik.dialog.OnOptionSelectedListener;

class ProjectSelectListener implements OnOptionSelectedListener {

    final ReserveActivity activity;

    ProjectSelectListener(ReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index) {
        activity.projectLayout.setText(activity.subjects.get(index).name);
        activity.subjectId = activity.subjects.get(index).tid;
    }
}
