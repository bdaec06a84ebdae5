/*
 * Dials the phone number stored as the clicked view's tag, using the fragment's context; clicks on
 * an untagged view, or when the device reports no SIM, do nothing.
 */
package com.oblevik.learntodrive.trainee.me;

import android.view.View;

import com.oblevik.learntodrive.AppUtils;
import com.oblevik.util.DeviceUtils;

class CallClickListener implements View.OnClickListener {

    final ChangeCoachFragment fragment;

    CallClickListener(ChangeCoachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null && DeviceUtils.hasSim()) {
            AppUtils.callPhone(fragment.context, v.getTag().toString());
        }
    }
}
