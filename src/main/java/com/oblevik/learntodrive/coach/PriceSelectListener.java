/*
 * Shows the price picked from the options dialog in the activity's price view, after a fixed
 * label; the list must hold Strings at the positions the dialog reports.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.dialog.OnOptionSelectedListener;

import java.util.List;

class PriceSelectListener implements OnOptionSelectedListener {

	final CourseManagerActivity activity;
	final List prices;
	
	PriceSelectListener(CourseManagerActivity activity, List prices) {
		this.activity = activity;
		this.prices = prices;
	}
	
	@Override
	public void onOptionSelected(int position) {
		activity.priceView.setText("课时价" + (String) prices.get(position));
	}

}
