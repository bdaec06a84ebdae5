/*
 * Row click handler for the list sheet. It dismisses the sheet and then passes the clicked
 * position, which is also the index into the items given to SheetListAdapter. A null listener is
 * allowed, and then the click only closes the sheet.
 */
package com.oblevik.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class SheetItemClickListener implements AdapterView.OnItemClickListener {
	final Dialog dialog;
	final OnOptionSelectedListener listener;

	SheetItemClickListener(Dialog dialog, OnOptionSelectedListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		dialog.dismiss();
		if (listener != null) listener.onOptionSelected(position);
	}


}
