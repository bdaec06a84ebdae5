/*
 * Handler for the button made from the second label. It dismisses first and then runs the owner's
 * callback if one was set; with a null callback the click only closes the dialog.
 */
package com.oblevik.dialog;

import android.content.DialogInterface;

 class PositiveButtonListener implements android.content.DialogInterface.OnClickListener {

                    final MessageDialog owner;
                    
        PositiveButtonListener(MessageDialog owner) {
            this.owner = owner;
        }

		@Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            if (owner.callback != null) owner.callback.onConfirm();
        }
    }
