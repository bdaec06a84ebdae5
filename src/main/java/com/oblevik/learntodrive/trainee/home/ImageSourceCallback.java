package com.oblevik.learntodrive.trainee.home;

import com.oblevik.util2.ImagePicker;
import com.oblevik.dialog.OnOptionSelectedListener;

/**
 * Maps the picker dialog choice to an image source: 0 is the camera, 1 the gallery, and anything
 * else is ignored.
 */
class ImageSourceCallback implements OnOptionSelectedListener {
    final ProfileClickListener clickListener;

    ImageSourceCallback(ProfileClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void onOptionSelected(int option) {
        if (option == 0) {
            // The fragment starts the capture so the result comes back through
            // ProfileFragment.onActivityResult.
            ImagePicker.getInstance().startCapture(clickListener.fragment);
        } else if (option == 1) {
            ImagePicker.getInstance().startPick(clickListener.fragment);
        }
    }
}
