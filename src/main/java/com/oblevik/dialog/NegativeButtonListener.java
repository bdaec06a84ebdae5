/*
 * Negative button handler: it closes the dialog and never calls the owner's callback, so declining
 * is not reported to the caller.
 */
package com.oblevik.dialog;

import android.content.DialogInterface;

class NegativeButtonListener implements android.content.DialogInterface.OnClickListener {

            final    MessageDialog owner;
                
        NegativeButtonListener(MessageDialog owner) {
            this.owner = owner;
        }
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
}
