/*
 * Handles a change in the registration user-type group by checking the id the group reported as
 * checked.
 */
package com.oblevik.learntodrive.login;

import android.widget.RadioGroup;

class RegisterCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final RegeditActivity activity;

    RegisterCheckedChangeListener(RegeditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        group.check(checkedId);
    }
}
