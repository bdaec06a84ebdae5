/*
 * Turns a switch change into a push setting request through the fragment's updatePush, sending "1"
 * when checked and "0" when not.
 */
package com.oblevik.learntodrive.trainee.me;

import android.widget.CompoundButton;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final PushSettingFragment fragment;

    PushSwitchListener(PushSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        compoundButton.setChecked(checked);
        String content = checked ? "1" : "0";
        fragment.updatePush(content);
    }
}
