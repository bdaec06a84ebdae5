/*
 * Dismisses the dialog and then reports index 0. BottomSheet attaches it to the share dialog's
 * first button, and the listener must not be null.
 */
package com.oblevik.dialog;

import android.app.Dialog;
import android.view.View;

final class FirstShareClickListener implements android.view.View.OnClickListener {
	final Dialog dialog;
	final OnOptionSelectedListener listener;

	FirstShareClickListener(Dialog dialog, OnOptionSelectedListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		listener.onOptionSelected(0);
	}
}
