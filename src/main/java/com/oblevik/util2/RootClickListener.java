/*
 * Click listener that forwards each click to onRetry; the empty view's root uses it.
 */
package com.oblevik.util2;

import android.view.View;

final class RootClickListener implements View.OnClickListener {
	
	final ActionCallback callback ; 

	RootClickListener(ActionCallback callback) {
		this.callback  = callback;
	}

	@Override
	public void onClick(View v) {
		callback.onRetry();
	}
	
}
