/*
 * Handles the choice made in the avatar image-source sheet: option 0 calls ImagePicker's
 * startCapture and option 1 calls startPick, both on UserInfoFragment, whose onActivityResult gets
 * the result; other indexes do nothing.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.util2.ImagePicker;
import com.oblevik.dialog.OnOptionSelectedListener;

class HeaderPickCallback implements OnOptionSelectedListener {

	final UserInfoClickListener owner;
	
	HeaderPickCallback(UserInfoClickListener clickListener) {
		owner = clickListener;
	}
	
	@Override
	public void onOptionSelected(int which) {
        if (which == 0) {
            ImagePicker.getInstance().startCapture(owner.owner);
        } else if (which == 1) {
            ImagePicker.getInstance().startPick(owner.owner);
        }
	}

}
