/*
 * Copies the picked option into the editor's status label.
 */
package com.oblevik.learntodrive.coach.trainee;

import com.oblevik.dialog.OnOptionSelectedListener;

import java.util.List;

class StatusOptionListener implements OnOptionSelectedListener {

    final TraineeStatusFragment fragment;
    final List options;

    StatusOptionListener(TraineeStatusFragment fragment, List options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onOptionSelected(int position) {
        // The position indexes the list the picker showed, so options must be that same list.
        fragment.statusText.setText((CharSequence) options.get(position));
    }
}
