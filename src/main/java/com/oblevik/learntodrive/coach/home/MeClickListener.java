/*
 * Routes taps on CoachMeFragment's profile rows by view id. Free-text rows call launchFieldEdit or
 * launchIdCardEdit with a request code or type that onActivityResult later matches, passing the
 * row's current text or an empty string. Choice rows open a BottomSheet list whose listener is
 * given this object. The avatar opens an image-source dialog.
 */
package com.oblevik.learntodrive.coach.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.login.LoginActivity;
import com.oblevik.dialog.BottomSheet;

import java.util.Arrays;
import java.util.List;

class MeClickListener implements View.OnClickListener {
	final CoachMeFragment fragment;
	
	MeClickListener(CoachMeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header:
                BottomSheet.createImageSelectDialog(fragment.context, new PhotoPickCallback(this));
			break;
		case R.id.view_name:
			// onActivityResult treats request code 2 as a name and updates both name views. The
			// current value is read from the header name.
			fragment.launchFieldEdit(2
                ,"姓名"
                ,TextUtils.isEmpty(fragment.headerNameText.getText()) ? "" : fragment.headerNameText.getText().toString());
			break;
		case R.id.view_phone:
			fragment.launchFieldEdit(3
                            ,"手机号码"
                            ,TextUtils.isEmpty(fragment.phoneText.getText()) ? "" : fragment.phoneText.getText().toString());
			break;
		case R.id.view_address:
			fragment.launchFieldEdit(5
                            ,"练车地址"
                            ,TextUtils.isEmpty(fragment.addressText.getText()) ? "" : fragment
				.addressText.getText().toString());
			break;
		case R.id.view_sex:
			// Options come from a string-array resource, and the same list is given to
			// SexPickListener along with the dialog.
			final List<String> sexList = Arrays.asList(fragment.getResources().getStringArray(
                R.array.array_sex));
                        BottomSheet.createListDialog(fragment.context
                            ,"性别"
                            ,sexList
				, new SexPickListener(this, sexList));

			break;
		
		case R.id.view_visible:
			final List<String> visibleList = Arrays.asList(fragment.getResources()
				.getStringArray(R.array.array_visible));
                        BottomSheet.createListDialog(fragment.context, "是否可见", visibleList,
				new VisibilityPickListener(this,visibleList));
			break;
		case R.id.view_from:
                // Passes the fragment's list as it stands. That list is null unless onViewCreated
                // has loaded it for a logged-in user.
                BottomSheet.createListDialog(fragment.context, "籍贯", fragment.areas,
				new AreaPickListener(this),new AreaNameFormatter(this));
			break;
		case R.id.view_language:
                BottomSheet.createListDialog(fragment.context, "方言", fragment.languages,
				new LanguagePickListener(this), new LanguageNameFormatter(this));
			break;
		case R.id.view_school:
                BottomSheet.createListDialog(fragment.context
                            ,"驾校"
                            , fragment.schools
				,new SchoolPickListener(this)
                            ,new SchoolNameFormatter(this));
			break;
		case R.id.view_idcard:
			// Types 0, 2 and 1 for ID card, car and coach card match the branches that
			// onActivityResult handles under request code 6.
			fragment.launchIdCardEdit(0,
                TextUtils.isEmpty(fragment.idCardText.getText()) ? "" : fragment.idCardText.getText().toString());
			break;
		case R.id.view_car:
			fragment.launchIdCardEdit(2,
                TextUtils.isEmpty(fragment.carPlateText.getText()) ? "" : fragment.carPlateText
				.getText().toString() );
			break;
		case R.id.view_coachcard:
			fragment.launchIdCardEdit(1,
                TextUtils.isEmpty(fragment.coachCardText.getText()) ? "" : fragment.coachCardText
				.getText().toString());
			break;
		case R.id.view_teach_age:
			fragment.launchFieldEdit(8
                ,"教龄"
                ,TextUtils.isEmpty(fragment.teachAgeText.getText()) ? "" : fragment.teachAgeText
				.getText().toString());
			break;
		case R.id.view_brief:
			fragment.launchFieldEdit(7
                            ,"简介"
                            ,TextUtils.isEmpty(fragment.briefText.getText()) ? "" : fragment
				.briefText.getText().toString());
			break;
		// Logout and the logged-out row both open LoginActivity with CLEAR_TOP, which removes any
		// activities above an existing LoginActivity in the task.
		case R.id.view_logout:
		case R.id.view_login_before:
                        Intent intent = new Intent(fragment.context, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			fragment.startActivity(intent);
			break;
		case R.id.view_login_after:
                        // The logged-in header row opens the container with
                        // CoachMyOverageFragment.
                        fragment.openCoachSettings();
			break;
		default:
			break;
		}

	}
}
