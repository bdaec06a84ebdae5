/*
 * Profile-completion page reached after registration. It binds avatar, name, gender, birthday and
 * address views and sends their clicks to CompleteInfoClickListener. Picked images come back
 * through onActivityResult and are uploaded, with AvatarUploadCallback showing the result.
 * submitForm gathers the fields and submitInfo posts them; CompleteInfoResultCallback handles the
 * reply and any re-login retry. The right title text skips to home.
 */
package com.oblevik.learntodrive.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblevik.util2.ImagePicker;
import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.app.App;
import com.oblevik.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginCompleteInfoActivity extends BaseActivity {

	/**
	 * Package-visible so AvatarUploadCallback can show the uploaded image in it.
	 */
	ImageView avatarView;
	private EditText nameInput;
	private RadioGroup genderGroup;
	private View ageView;
	/**
	 * Package-visible because the birthday picker writes into it and is opened from it.
	 */
	TextView ageText;
	private EditText addressInput;
	private Button completeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logincompleteinfo);

		setTitleResource(R.string.complete_info);
		setRightTextResource(R.string.go);

		avatarView = (ImageView) findViewById(R.id.iv_header);
		nameInput = (EditText) findViewById(R.id.et_name);
		genderGroup = (RadioGroup) findViewById(R.id.radioGroup);
		ageView = findViewById(R.id.view_age);
		ageText = (TextView) findViewById(R.id.tv_age);
		addressInput = (EditText) findViewById(R.id.et_address);
		completeButton = (Button) findViewById(R.id.btn_complete);

		avatarView.setOnClickListener(clickListener);
		ageView.setOnClickListener(clickListener);
		completeButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every activity result is passed on. The upload URL and portrait params are set on the
		// shared picker instance before each result is handed to it.
		ImagePicker picker = ImagePicker.getInstance();
		picker.setUrl(RequestBuilder.getUploadUrl());
		picker.setParams(RequestBuilder.buildUploadPortraitParams());
		picker.onActivityResult(this, requestCode, resultCode, data, new AvatarUploadCallback(this));
	}

	/**
	 * Initialised before onCreate, which attaches it to the avatar, age row and complete button.
	 */
	private View.OnClickListener clickListener = new CompleteInfoClickListener(this);

	/**
	 * Takes the raw form map and wraps it by user role. Because of this, the retry after re-login
	 * can call it again with the same map.
	 */
	void submitInfo(final Map<String, Object> params) {
		Map<String, Object> requestParams = null;
		// Coach accounts use the cs builder, all others the set-user-info builder.
		if (App.getCurrentUser().isCoach()) {
			requestParams = RequestBuilder.buildCsUserInfoParams(params);
		} else {
			requestParams = RequestBuilder.buildSetUserInfoParams(params);
		}
		// A fresh ApiService is created for each submit and passed to the result callback, so the
		// auto-login retry uses the same one.
		final ApiService api = ApiFactory.create(this);
		api.setUserInfo(requestParams, new CompleteInfoResultCallback(this, api, params));
	}

	final void submitForm() {

		// The sex value is the tag of the checked radio button, not its label.
		final String gender = genderGroup.findViewById(genderGroup.getCheckedRadioButtonId()).getTag().toString();

		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("nick", nameInput.getText().toString());
		// The age text holds the picker's yyyy-MM-dd date; DateUtils.getAge turns it into the
		// value sent under age.
		params.put("age", DateUtils.getAge(ageText.getText().toString()));
		params.put("sex", gender);
		// The address field is sent under the brief key.
		params.put("brief", addressInput.getText().toString());

		submitInfo(params);
	}

	@Override
	protected void onRightClick() {
		super.onRightClick();
		// Skipping opens home and closes this page without saving anything.
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}

}
