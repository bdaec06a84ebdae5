/*
 * Records which sex radio button is checked as an index for the search result: left gives 0 and
 * right gives 1. Any other id, such as none checked, leaves the previous value.
 */
package com.oblevik.learntodrive.trainee.coach;

import android.widget.RadioGroup;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final SearchCoachActivity activity;

    SexCheckedListener(SearchCoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checked) {
        if (checked == activity.leftRadio.getId()) {
            activity.sexIndex = 0;
        } else if (checked == activity.rightRadio.getId()) {
            activity.sexIndex = 1;
        }
    }
}
