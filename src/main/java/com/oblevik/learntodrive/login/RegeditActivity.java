/*
 * Registration page. It binds the phone, verify code, password, invite code, user type and
 * protocol views, and routes clicks to RegeditClickListener. It owns the countdown state used by
 * the verify-code button: a handler, a seconds counter and a runnable that updates the button once
 * per interval. The right title text returns to the login page.
 */
package com.oblevik.learntodrive.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.dialog.LoadingDialog;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;

public class RegeditActivity extends BaseActivity {
	EditText phoneInput;
	EditText verifyCodeInput;
	EditText setPasswordInput;
	EditText inviteCodeInput;
	RadioGroup userTypeGroup;
	private Button regeditButton;
	Button verifyCodeButton;
	CheckBox protocolCheckBox;
	TextView protocolView;

	ApiService api;
	LoadingDialog progressDialog = new LoadingDialog();

	/**
	 * Decremented by VerifyCodeCountdown on each tick, starting from 60.
	 */
	int countdownSeconds = 60;
	/**
	 * Delay before the first tick and between later ticks.
	 */
	int countdownIntervalMillis = 1000;
	/**
	 * Built while the activity is constructed, so posted ticks run on that thread and can update
	 * the button.
	 */
	Handler handler = new Handler();
	/**
	 * Field initialisers run before onCreate, so the runnable holds this activity even though its
	 * views are bound later.
	 */
	Runnable countdownTask = new VerifyCodeCountdown(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regedit);

		setTitleResource(R.string.regedit);
		setRightTextResource(R.string.login);

		phoneInput = (EditText) findViewById(R.id.et_phone);
		verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
		setPasswordInput = (EditText) findViewById(R.id.et_set_password);
		inviteCodeInput = (EditText) findViewById(R.id.et_invite_code);
		userTypeGroup = (RadioGroup) findViewById(R.id.btn_radiogroup);
		regeditButton = (Button) findViewById(R.id.btn_regedit);
		verifyCodeButton = (Button) findViewById(R.id.btn_verify_code);
		protocolCheckBox = (CheckBox) findViewById(R.id.checkBox1);
		protocolView = (TextView) findViewById(R.id.tv_protocol);

		protocolView.setOnClickListener(clickListener);
		regeditButton.setOnClickListener(clickListener);
		verifyCodeButton.setOnClickListener(clickListener);

		api = ApiFactory.create(this);

		// Whatever id the group reports as checked is checked again.
		userTypeGroup.setOnCheckedChangeListener(new RegisterCheckedChangeListener(this));
	}

	@Override
	protected void onRightClick() {
		super.onRightClick();
		Intent intent = new Intent(this, LoginActivity.class);
		// CLEAR_TOP brings an existing login page to the front and drops any pages above it in the
		// task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private View.OnClickListener clickListener = new RegeditClickListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A countdown still running stops with the page it counts on.
		handler.removeCallbacks(countdownTask);
	}
}
