/*
 * Dismisses the dialog first and then reports index 0. BottomSheet attaches it to the image
 * picker's first button, and the listener must not be null.
 */
package com.oblevik.dialog;

import android.app.Dialog;
import android.view.View;

final class FirstOptionClickListener implements android.view.View.OnClickListener {
	final Dialog dialog;
	final OnOptionSelectedListener listener;

	FirstOptionClickListener(Dialog dialog, OnOptionSelectedListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		listener.onOptionSelected(0);
	}
}
