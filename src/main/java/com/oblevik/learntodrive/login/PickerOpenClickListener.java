/*
 * Opens the birthday date picker at the bottom, anchored on the age text, starting from today's
 * date. CompleteInfoClickListener sets it as the age text's click handler.
 */
package com.oblevik.learntodrive.login;

import android.view.Gravity;
import android.view.View;

import com.oblevik.widget.pickerview.view.DatePickerView;

import java.util.Date;

class PickerOpenClickListener implements View.OnClickListener {
    final CompleteInfoClickListener clickListener;
    final DatePickerView picker;

    PickerOpenClickListener(CompleteInfoClickListener clickListener, DatePickerView picker) {
        this.clickListener = clickListener;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.showAtLocation(clickListener.activity.ageText, Gravity.BOTTOM, 0, 0, new Date());
    }
}
