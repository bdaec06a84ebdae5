package com.oblevik.learntodrive.trainee.me;

import android.view.View;

/**
 * Routes any click straight to the fragment's onSubmit; the clicked view is ignored.
 */
class RefreshClickListener implements View.OnClickListener {

	final ChangeCoachFragment owner;
	
	RefreshClickListener(ChangeCoachFragment fragment) {
		owner = fragment;
	}
	
	@Override
	public void onClick(View v) {
        owner.onSubmit();
	}

}
