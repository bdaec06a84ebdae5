/*
 * Click handler that only closes its dialog without reporting anything; the list sheet uses it for
 * its cancel button.
 */
package com.oblevik.dialog;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {

	final Dialog dialog;

	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
