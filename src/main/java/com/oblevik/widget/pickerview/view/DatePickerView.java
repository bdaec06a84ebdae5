/*
 * Shows one platform picker in a white, full-width popup and reports the picked value through a
 * listener. The constructor builds a TimePicker for HOURS_MINS or a DatePicker for any other type,
 * and later methods test which field is null to know the mode. The five-argument showAtLocation
 * seeds a shared Calendar and the picker from a Date. The OK click writes the picker back into
 * that Calendar, dismisses the popup and passes the Calendar's time on, so fields the picker does
 * not show are carried over from the seeded Date.
 */
package com.oblevik.widget.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Popup with the platform DatePicker (or TimePicker for HOURS_MINS) and an OK button; OK closes it
 * and hands the picked value to the DatePickedListener.
 */
public class DatePickerView extends PopupWindow implements View.OnClickListener {

	private DatePicker datePicker;

	private TimePicker timePicker;

	/**
	 * Seeded in showAtLocation and partly overwritten in onClick; if the popup is shown without a
	 * Date, the untouched fields keep the instant this view was created.
	 */
	private final Calendar calendar = Calendar.getInstance();

	private DatePickedListener onDatePickedListener;

	public DatePickerView(Context context, PickerType type) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button okButton = new Button(context);
		okButton.setText(android.R.string.ok);
		okButton.setOnClickListener(this);
		layout.addView(okButton);
		if (type == PickerType.HOURS_MINS) {
			timePicker = new TimePicker(context);
			layout.addView(timePicker);
		} else {
			datePicker = new DatePicker(context);
			layout.addView(datePicker);
		}
		setContentView(layout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	public void setOnDatePickedListener(DatePickedListener listener) {
		onDatePickedListener = listener;
	}

	/**
	 * Shows the popup with the pickers set to the given date.
	 */
	public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
		calendar.setTime(date);
		if (datePicker != null) {
			// Calendar.MONTH is zero-based like DatePicker's month, so no shift is needed.
			datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
		} else {
			timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		}
		showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		if (datePicker != null) {
			// This set leaves hour, minute and seconds alone: seeded at 14:30, a newly picked day
			// comes back as that day at 14:30.
			calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		} else {
			calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
			calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
		}
		dismiss();
		if (onDatePickedListener != null) {
			onDatePickedListener.onDatePicked(calendar.getTime());
		}
	}
}
