/*
 * Click listener that forwards a submit-button tap to ChangeCoachFragment.onSubmit, which does the
 * work.
 */
package com.oblevik.learntodrive.trainee.me;

import android.view.View;

class ChangeCoachSubmitClickListener implements View.OnClickListener {

	final ChangeCoachFragment owner;
	
	ChangeCoachSubmitClickListener(ChangeCoachFragment fragment) {
		owner = fragment;
	}
	
	@Override
	public void onClick(View v) {
        owner.onSubmit();
	}

}
