/*
 * Password-reset page. It binds the phone, verify code and new password fields, prefills the saved
 * username as the phone, and routes both button clicks to ResetPwdClickListener. It holds the
 * countdown state its verify-code button uses and stops the countdown when destroyed.
 */
package com.oblevik.learntodrive.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;

public class ResetPwdActivity extends BaseActivity {
	EditText phoneInput;
	EditText verifyCodeInput;
	EditText newPasswordInput;
	Button verifyCodeButton;

	private Button submitButton;

	ApiService api;

	/**
	 * The same countdown fields as registration, read by ResetPwdVerifyCodeCountdown: 60 ticks,
	 * 1000 ms apart.
	 */
	int countdownSeconds = 60;
	int countdownIntervalMillis = 1000;
	Handler handler = new Handler();
	/**
	 * Created before onCreate, so it holds this activity before any views are bound.
	 */
	Runnable countdownTask = new ResetPwdVerifyCodeCountdown(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpwd);

		setTitleText("重置密码");
		phoneInput = (EditText) findViewById(R.id.et_phone);
		verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
		newPasswordInput = (EditText) findViewById(R.id.et_set_password);
		submitButton = (Button) findViewById(R.id.btn_submit);

		submitButton.setOnClickListener(clickListener);
		verifyCodeButton = (Button) findViewById(R.id.btn_get_verify_code);
		verifyCodeButton.setOnClickListener(clickListener);

		// Registration saves the phone number as the username, so that is what prefills here.
		phoneInput.setText(UserPrefs.getUsername());

		api = ApiFactory.create(this);
	}

	/**
	 * Field initialiser runs before onCreate, where both buttons receive it.
	 */
	private View.OnClickListener clickListener = new ResetPwdClickListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A countdown still running stops with the page it counts on.
		handler.removeCallbacks(countdownTask);
	}
}
