/*
 * Applies a training-mode choice. The chosen mode's name is shown on trainLayout, and its code
 * becomes modelCode, which is sent as "model" in the order.
 */
package com.oblevik.learntodrive.trainee;

import com.oblevik.dialog.OnOptionSelectedListener;

class TrainModeSelectListener implements OnOptionSelectedListener {

    final ReserveActivity activity;

    TrainModeSelectListener(ReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index) {
        activity.trainLayout.setText(activity.trainModes.get(index).getName());
        activity.modelCode = activity.trainModes.get(index).getCode();
    }
}
