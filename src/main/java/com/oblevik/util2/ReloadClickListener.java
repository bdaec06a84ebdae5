/*
 * Click listener that forwards every click to the stored callback's onRetry.
 */
package com.oblevik.util2;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	
	final ActionCallback callback ; 

	ReloadClickListener(ActionCallback callback) {
		this.callback  = callback;
	}

	@Override
	public void onClick(View v) {
		callback.onRetry();
	}
	
}
