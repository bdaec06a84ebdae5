/*
 * Routes a choice from the image-source sheet. Option 0 starts camera capture and option 1 starts
 * gallery picking, both with the fragment as the target for the result.
 */
package com.oblevik.learntodrive.coach.me;

import android.text.TextUtils;

import com.oblevik.util2.ImagePicker;
import com.oblevik.util2.ToastUtils;
import com.oblevik.dialog.OnOptionSelectedListener;

class IdCardPickListener implements OnOptionSelectedListener {
    final IdCardClickListener parent;

    IdCardPickListener(IdCardClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOptionSelected(int index) {
        // Nothing starts until the number field has text, because onActivityResult builds the
        // upload params from that field. The toast names the field using the label's current text.
        if (TextUtils.isEmpty(this.parent.owner.idInput.getText())) {
            ToastUtils.show(String.format("请先填写%s", new Object[]{this.parent.owner.titleView.getText().toString()}));
        } else if (index == 0) {
            ImagePicker.getInstance().startCapture(this.parent.owner);
        } else if (index == 1) {
            ImagePicker.getInstance().startPick(this.parent.owner);
        }
    }
}
