/*
 * Routes clicks on the profile-completion page. The avatar opens an image-source sheet, the age
 * row builds a date picker and opens it, and the complete button submits the form held by the
 * activity.
 */
package com.oblevik.learntodrive.login;

import android.view.View;

import com.oblevik.dialog.BottomSheet;
import com.oblevik.learntodrive.R;
import com.oblevik.widget.pickerview.view.DatePickerView;
import com.oblevik.widget.pickerview.view.PickerType;

class CompleteInfoClickListener implements View.OnClickListener {
    final LoginCompleteInfoActivity activity;

    CompleteInfoClickListener(LoginCompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header:
                BottomSheet.createImageSelectDialog(activity, new ImageSourceCallback(this));
                break;
            case R.id.view_age:
                // A new picker is built on every tap of the age row.
                final DatePickerView picker = new DatePickerView(activity, PickerType.YEAR_MONTH_DAY);
                picker.setOnDatePickedListener(new BirthdayPickedCallback(this));
                // The age text gets a listener that shows this picker. performClick then fires
                // that listener at once, so the first tap on the row opens the picker too.
                activity.ageText.setOnClickListener(new PickerOpenClickListener(this, picker));
                activity.ageText.performClick();
                break;
            case R.id.btn_complete:
                // The activity reads its own fields and sends them to the server.
                activity.submitForm();
                break;
            default:
                break;
        }
    }
}
