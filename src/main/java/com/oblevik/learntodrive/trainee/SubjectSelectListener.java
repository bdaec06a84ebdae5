/*
 * Applies a subject picker choice. The index selects from ReserveActivity.subjects; that subject's
 * name is shown on subjectLayout, and its tid becomes subjectId for the order.
 */
package com.oblevik.learntodrive.trainee;

import com.oblevik.dialog.OnOptionSelectedListener;

class SubjectSelectListener implements OnOptionSelectedListener {

    final ReserveActivity activity;

    SubjectSelectListener(ReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index) {
        activity.subjectLayout.setText(activity.subjects.get(index).name);
        activity.subjectId = activity.subjects.get(index).tid;
    }
}
