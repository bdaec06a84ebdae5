/*
 * Handler for the only button when exactly one label is given. It dismisses the dialog and then
 * runs the owner's callback if one is set, and the button is added even when its label is empty.
 */
package com.oblevik.dialog;

import android.content.DialogInterface;

class SingleButtonListener implements android.content.DialogInterface.OnClickListener {

        final MessageDialog owner;
        
        SingleButtonListener(MessageDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            if (owner.callback != null) owner.callback.onConfirm();
        }
}
