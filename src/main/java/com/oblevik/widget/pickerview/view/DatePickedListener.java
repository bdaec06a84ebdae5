package com.oblevik.widget.pickerview.view;

import java.util.Date;

/**
 * Receives the value picked in a DatePickerView.
 */
public interface DatePickedListener {

	/**
	 * Called after the popup has closed. For HOURS_MINS, the date part is the one given to
	 * showAtLocation.
	 */
	void onDatePicked(Date date);
}
