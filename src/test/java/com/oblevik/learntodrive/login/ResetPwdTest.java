/*
 * Tests resetting a forgotten password, starting from the reset screen opened through the login
 * screen's link. The login screen opened in setUp stays alive, so after a reset the same screen is
 * used to log in with the new password. Server state and UserPrefs are checked after both a
 * successful and a rejected reset.
 */
package com.oblevik.learntodrive.login;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.app.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Job 4: reset a forgotten password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdTest {

	/**
	 * OLD is the value stored for user C2 before any reset, and NEW is the value expected once
	 * C2's password is set to the one typed in the first test.
	 */
	static final String OLD = "e10adc3949ba59abbe56e057f20f883e", NEW = "e6053eb8d35e02ae40beeeacef203c1a";

	StubServer server;
	LoginActivity login;
	ResetPwdActivity reset;

	@Before
	public void setUp() throws Exception {
		server = server();
		login = start(LoginActivity.class, null);
		follow(HomeActivity.class);
		click(login, R.id.tv_forget_password);
		// The reset screen is opened through the login screen's forgotten-password link, so each
		// test starts there.
		reset = follow(ResetPwdActivity.class);
	}

	@Test
	public void coachResetsThePasswordAndLogsInWithIt() {
		type(reset, R.id.et_phone, "13900000002");
		click(reset, R.id.btn_get_verify_code);
		await(() -> server.lastCode("13900000002") != null);
		type(reset, R.id.et_verify_code, server.lastCode("13900000002"));
		type(reset, R.id.et_set_password, "newpass");
		assertEquals("密码重置成功，请重新登录", toastAfter(() -> click(reset, R.id.btn_submit)));
		// The new value is written both on the server and in UserPrefs.
		assertEquals(NEW, server.state().user("C2").password);
		assertEquals(NEW, UserPrefs.getPassword());
		Intent next = shadowOf(reset).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Success returns to the existing login screen, with CLEAR_TOP set.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// The login screen kept from setUp is used, since the reset screen only started a new
		// intent for it.
		type(login, R.id.et_account, "13900000002");
		type(login, R.id.et_password, "newpass");
		click(login, R.id.btn_login);
		await(() -> App.getCurrentUser() != null);
		assertEquals("C2", App.getCurrentUser().userid);
	}

	@Test
	public void resetChecksItsInput() {
		assertEquals("手机号不能为空!", toastAfter(() -> click(reset, R.id.btn_get_verify_code)));
		assertEquals("手机号不能为空!", toastAfter(() -> click(reset, R.id.btn_submit)));
		type(reset, R.id.et_phone, "13900000002");
		assertEquals("验证码不能为空!", toastAfter(() -> click(reset, R.id.btn_submit)));
		// No code was requested in this test, so any code is rejected.
		type(reset, R.id.et_verify_code, "000000");
		assertEquals("密码不能为空!", toastAfter(() -> click(reset, R.id.btn_submit)));
		type(reset, R.id.et_set_password, "newpass");
		assertEquals("验证码错误或已过期", toastAfter(() -> click(reset, R.id.btn_submit)));
		assertEquals(OLD, server.state().user("C2").password);
		// A rejected reset leaves both the server and the prefs unchanged.
		assertEquals("", UserPrefs.getPassword());
	}
}
