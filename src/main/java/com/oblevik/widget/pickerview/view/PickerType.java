package com.oblevik.widget.pickerview.view;

/**
 * What a DatePickerView lets the user pick: a date, or a time of day.
 */
public enum PickerType {
	/**
	 * Any value but HOURS_MINS gives the date picker.
	 */
	YEAR_MONTH_DAY, HOURS_MINS
}
