/*
 * Forwards a tap on the save button to the fragment's validateAndSubmit, which holds all the
 * checks and the routing.
 */
package com.oblevik.learntodrive.coach.me;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final ModifyIdCardFragment owner;

    SaveClickListener(ModifyIdCardFragment modifyIdCardFragment) {
        this.owner = modifyIdCardFragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.validateAndSubmit();
    }
}
