/*
 * Login page. It binds the account and password fields, prefills the saved username, and hands
 * button clicks to LoginClickListener, which uses this activity's api, dialog and inputs. It also
 * registers a receiver that finishes the page on an exitApp broadcast. The title's right text
 * opens registration.
 */
package com.oblevik.learntodrive.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.dialog.LoadingDialog;
import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;

public class LoginActivity extends BaseActivity {
	/**
	 * Held so the click listener has a Context for system services, toasts and the dialog.
	 */
	Context context;

	EditText accountInput;
	EditText passwordInput;
	
	private Button loginButton;
	private TextView forgetPasswordView;

	ApiService api;
	/**
	 * Shown by the login click listener and dismissed by LoginResultCallback when the reply
	 * arrives.
	 */
	LoadingDialog progressDialog = new LoadingDialog();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		setLeftVisibility(View.GONE);
		setTitleResource(R.string.login);
		setRightTextResource(R.string.regedit);
		
		context = this;

        accountInput = (EditText) findViewById(R.id.et_account);
        passwordInput = (EditText) findViewById(R.id.et_password);
        
        
        loginButton = (Button) findViewById(R.id.btn_login);
        forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
        
        loginButton.setOnClickListener(clickListener);
        forgetPasswordView.setOnClickListener(clickListener);

		// Prefills the last saved username; on first run the default is empty.
		accountInput.setText(UserPrefs.getUsername());

		api = ApiFactory.create(this);

		// Registered here and unregistered in onDestroy, so the pair must stay together.
		IntentFilter filter = new IntentFilter("exitApp");
		registerReceiver(exitReceiver, filter);

		// Home is launched on every create, with this page left beneath it.
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onRightClick() {
		super.onRightClick();
		Intent intent = new Intent(this, RegeditActivity.class);
		startActivity(intent);
	}

	/**
	 * Field initialisers run before onCreate, so the listener and receiver already exist when
	 * onCreate attaches them.
	 */
	private View.OnClickListener clickListener = new LoginClickListener(this);

	private BroadcastReceiver exitReceiver = new LoginFinishReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must match the registerReceiver call in onCreate; unregistering a receiver that was
		// never registered throws.
		unregisterReceiver(exitReceiver);
		// After unregistering, the whole process ends along with this page.
		System.exit(0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return the latest intent
		// delivered to this instance.
		setIntent(intent);
	}

}
