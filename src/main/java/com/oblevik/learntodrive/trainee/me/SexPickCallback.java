/*
 * Applies the gender chosen in the bottom sheet: it shows the selected item in sexText, turns that
 * text into a code with AppUtils.getGenderCode and saves it through UserInfoFragment.saveUserInfo.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.dialog.OnOptionSelectedListener;
import com.oblevik.learntodrive.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SexPickCallback implements OnOptionSelectedListener {

	final UserInfoClickListener owner;
	
	final List items;
	
	SexPickCallback(UserInfoClickListener clickListener, List items) {
		owner = clickListener;
		this.items = items;
	}
	
	@Override
	public void onOptionSelected(int which) {
        owner.owner.sexText.setText((CharSequence) items.get(which));
        Map params = new HashMap();
        // The code is read back from the label just set, so items must hold texts that
        // getGenderCode recognises.
        params.put("sex", AppUtils.getGenderCode(owner.owner.sexText.getText().toString()));
        owner.owner.saveUserInfo(params);
	}

}
