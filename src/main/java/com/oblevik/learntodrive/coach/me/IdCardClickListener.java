/*
 * Opens the image-source bottom sheet when the upload view is tapped. Picks go to an
 * IdCardPickListener, which reaches the fragment through this listener's owner.
 */
package com.oblevik.learntodrive.coach.me;

import android.view.View;

import com.oblevik.dialog.BottomSheet;

class IdCardClickListener implements View.OnClickListener {
    final ModifyIdCardFragment owner;

    IdCardClickListener(ModifyIdCardFragment modifyIdCardFragment) {
        this.owner = modifyIdCardFragment;
    }

    @Override
    public void onClick(View v) {
        BottomSheet.createImageSelectDialog(this.owner.context, new IdCardPickListener(this));
    }
}
