/*
 * Applies a subject picked in the bottom sheet. The index selects from the fragment's subjects
 * list, updating both the shown project name and the subjectId that collectSettings sends.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.dialog.OnOptionSelectedListener;

class SubjectPickListener implements OnOptionSelectedListener {

    final BatchSettingsClickListener listener;

    SubjectPickListener(BatchSettingsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOptionSelected(int option) {
        listener.fragment.projectText.setText("项目: " + listener.fragment.subjects.get(option).name);
        listener.fragment.subjectId = listener.fragment.subjects.get(option).tid;
    }
}
