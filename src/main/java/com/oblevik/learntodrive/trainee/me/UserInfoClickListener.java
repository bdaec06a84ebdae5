/*
 * Dispatches taps on UserInfoFragment's profile rows. The avatar row opens an image-source sheet
 * handled by HeaderPickCallback, and the sex row opens a list sheet handled by SexPickCallback.
 * The other rows open the single-text editor with request codes 0 to 4, which onActivityResult
 * uses to choose the field to update.
 */
package com.oblevik.learntodrive.trainee.me;

import android.text.TextUtils;
import android.view.View;

import com.oblevik.dialog.BottomSheet;
import com.oblevik.learntodrive.R;

import java.util.Arrays;
import java.util.List;

class UserInfoClickListener implements View.OnClickListener {

	final UserInfoFragment owner;
	
	UserInfoClickListener(UserInfoFragment fragment) {
		owner = fragment;
	}
	
	@Override
	public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.view_header:
                BottomSheet.createImageSelectDialog(owner.context, new HeaderPickCallback(this));
                break;
            case R.id.view_name:
                // The current text becomes the editor's starting value, or an empty string when
                // the field is empty.
                owner.openEditPage(0, "姓名", TextUtils.isEmpty(owner.nameText.getText()) ? "" : owner.nameText.getText().toString());
                break;
            case R.id.view_sex: {
                // The same list goes to the sheet and to the callback, so the chosen index maps
                // back to its label.
                final List sexArray = Arrays.asList(owner.getResources().getStringArray(R.array.array_sex));
                BottomSheet.createListDialog(owner.context, "性别", sexArray, new SexPickCallback(this, sexArray));
                break;
            }
            case R.id.view_phone:
                owner.openEditPage(1, "手机号码", TextUtils.isEmpty(owner.phoneText.getText()) ? "" : owner.phoneText.getText().toString());
                break;
            case R.id.view_idcard:
                owner.openEditPage(2, "身份证号码", TextUtils.isEmpty(owner.idCardText.getText()) ? "" : owner.idCardText.getText().toString());
                break;
            case R.id.view_exampass:
                owner.openEditPage(3, "准考证号", TextUtils.isEmpty(owner.examPassText.getText()) ? "" : owner.examPassText.getText()
                        .toString());
                break;
            case R.id.view_email:
                owner.openEditPage(4, "邮箱地址", TextUtils.isEmpty(owner.emailText.getText()) ? "" : owner.emailText.getText().toString());
                break;
        }
	}

}
