/*
 * Caches one row's label so that recycled rows in TraineeExpandAdapter skip findViewById.
 */
package com.oblevik.learntodrive.coach;

import android.widget.TextView;

class ViewHolder {
	final TraineeExpandAdapter adapter;
	TextView label;
	
	ViewHolder(TraineeExpandAdapter adapter) {
		this.adapter = adapter;
	}
}
