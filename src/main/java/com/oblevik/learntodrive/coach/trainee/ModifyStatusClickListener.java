/*
 * Opens the status editor for the trainee shown in TraineeDetailFragment and passes it the trainee
 * id and the status text currently displayed.
 */
package com.oblevik.learntodrive.coach.trainee;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class ModifyStatusClickListener implements View.OnClickListener {

    final TraineeDetailFragment fragment;

    ModifyStatusClickListener(TraineeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, CoachModifyTraineeStatusActivity.class);
        intent.putExtra("traineeid", fragment.traineeId);
        // An empty status label is sent as an empty string. Request code 0 is the code the
        // fragment's onActivityResult checks before it applies the returned status.
        intent.putExtra("status", TextUtils.isEmpty(fragment.status.getText()) ? "" :
                fragment.status.getText().toString());
        fragment.startActivityForResult(intent, 0);
    }
}
