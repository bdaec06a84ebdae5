/*
 * Dismisses the dialog and then reports index 1. BottomSheet attaches it to the image picker's
 * second button, and the listener must not be null.
 */
package com.oblevik.dialog;

import android.app.Dialog;
import android.view.View;

final class SecondOptionClickListener implements android.view.View.OnClickListener {
	final Dialog dialog;
	final OnOptionSelectedListener listener;

	SecondOptionClickListener(Dialog dialog, OnOptionSelectedListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		listener.onOptionSelected(1);
	}

}
