/*
 * Listens to the pickup radio group in ReserveActivity and passes each newly checked id back to
 * the group's check method.
 */
package com.oblevik.learntodrive.trainee;

import android.widget.RadioGroup;

class ReserveGroupCheckListener implements RadioGroup.OnCheckedChangeListener {

    final ReserveActivity activity;

    ReserveGroupCheckListener(ReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        group.check(checkedId);
    }
}
