/*
 * Starts the image source chosen in the avatar sheet: option 0 captures a photo, option 1 picks
 * one, and any other index does nothing. The result comes back through the activity's
 * onActivityResult, which uploads it.
 */
package com.oblevik.learntodrive.login;

import com.oblevik.util2.ImagePicker;
import com.oblevik.dialog.OnOptionSelectedListener;

class ImageSourceCallback implements OnOptionSelectedListener {
    final CompleteInfoClickListener clickListener;

    ImageSourceCallback(CompleteInfoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onOptionSelected(int option) {
        if (option == 0) {
            ImagePicker.getInstance().startCapture(clickListener.activity);
        } else if (option == 1) {
            ImagePicker.getInstance().startPick(clickListener.activity);
        }
    }
}
