/*
 * Routes navigation bar clicks to the activity: leftView calls onLeftClick, rightView calls
 * onRightClick, and any other view is ignored.
 */
package com.oblevik.common.base;

import android.view.View;

class BarClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BarClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.leftView) {
            activity.onLeftClick();
        } else if (v == activity.rightView) {
            activity.onRightClick();
        }
    }
}
