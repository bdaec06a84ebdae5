/*
 * Removes a chosen trainee when its icon is tapped. The icon's parent row leaves the layout, and
 * the trainee stored as the icon's tag leaves the list that collectSettings sends.
 */
package com.oblevik.learntodrive.coach;

import android.view.View;

class TraineeRemoveListener implements View.OnClickListener {

    final BatchSettingsFragment fragment;

    TraineeRemoveListener(BatchSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.traineeLayout.removeView((View) v.getParent());
        fragment.trainees.remove(v.getTag());
    }
}
