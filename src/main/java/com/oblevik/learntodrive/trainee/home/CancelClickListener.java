/*
 * Negative-button handler for the coach confirmation dialog; it only dismisses the dialog and
 * leaves the stored coach unchanged.
 */
package com.oblevik.learntodrive.trainee.home;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final CoachItemClickListener owner;

    CancelClickListener(CoachItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
