/*
 * Acts on the avatar source choice: option 0 starts a camera capture and 1 a gallery pick, both
 * from the fragment, and other options do nothing. The fragment's onActivityResult then uploads
 * the chosen image.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.util2.ImagePicker;
import com.oblevik.dialog.OnOptionSelectedListener;

class PhotoPickCallback implements OnOptionSelectedListener {
	final MeClickListener parent;
	
	PhotoPickCallback(MeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onOptionSelected(int which) {
		if (which == 0) {
                    ImagePicker.getInstance().startCapture(parent.fragment);
		} else if (which == 1) {
                    ImagePicker.getInstance().startPick(parent.fragment);
		}
		
	}
	
	

}
