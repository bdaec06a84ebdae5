/*
 * Writes the date chosen in the birthday picker into the profile page's age text. The format is
 * yyyy-MM-dd, the form submitForm later hands to DateUtils.getAge.
 */
package com.oblevik.learntodrive.login;

import android.text.format.DateFormat;

import com.oblevik.widget.pickerview.view.DatePickedListener;

import java.util.Date;

class BirthdayPickedCallback implements DatePickedListener {
    final CompleteInfoClickListener clickListener;

    BirthdayPickedCallback(CompleteInfoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDatePicked(Date date) {
        // Reaches the activity through the click listener that created this callback. For example,
        // picking 5 March 1990 shows 1990-03-05.
        clickListener.activity.ageText.setText(DateFormat.format("yyyy-MM-dd", date));
    }
}
