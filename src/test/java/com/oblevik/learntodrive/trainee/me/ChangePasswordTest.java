/*
 * Drives the change-password page of MeContainerActivity against a stub server under Robolectric.
 * setUp gives each test a fresh server and a trainee whose record the tests inspect afterwards.
 * The first test reaches the page through login and the profile tab. The second starts the page
 * directly from an intent that carries only a title. Success is judged on both sides: the toast,
 * the next started activity, the locally stored password, the server's password and its token
 * table.
 */
package com.oblevik.learntodrive.trainee.me;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.login.LoginActivity;
import com.oblevik.learntodrive.login.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Job 26: change the password while logged in, from the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

	/**
	 * PHONE is the trainee's login. MD5_654321 is the value that both the local prefs and the
	 * server record must hold once 654321 is submitted.
	 */
	static final String PHONE = "13800000001", MD5_654321 = "c33367701511b4f6020ec61ded352059";
	StubServer server;
	State.User me;

	@Before
	public void setUp() throws Exception {
		server = server();
		me = trainee(server, PHONE, "C1");
	}

	@Test
	public void job26_changePasswordWhileLoggedIn() {
		HomeActivity home = login(PHONE, "123456");
		click(home, R.id.home_tab2);
		click(home, R.id.view_modifypassword);
		MeContainerActivity page = follow(MeContainerActivity.class);
		assertEquals("修改密码", text(page, R.id.titleView));
		assertEquals(PHONE, text(page, R.id.et_phone));

		click(page, R.id.btn_get_verify_code);
		// The code is sent asynchronously, so the test polls the server until it has recorded one
		// for this phone before reading it back.
		await(() -> server.lastCode(PHONE) != null);
		type(page, R.id.et_verify_code, server.lastCode(PHONE));
		type(page, R.id.et_set_password, "654321");
		assertEquals("密码重置成功，请重新登录", toastAfter(() -> click(page, R.id.btn_submit)));
		// A successful reset must send the user to the login screen rather than leave them on the
		// page.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(MD5_654321, UserPrefs.getPassword());
		assertEquals(MD5_654321, me.password);
		// After the change, no token left on the server may belong to this trainee.
		assertTrue(server.state().tokens.values().stream().noneMatch(t -> t.userid.equals(me.tid)));
	}

	/** The form's checks, in order, then a wrong code: each leaves the password as it was. */
	@Test
	public void emptyFieldsAndAWrongCodeAreRefused() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeContainerActivity.class);
		// Started without a login, so the phone field is empty and the form's checks fire one at a
		// time in field order: phone, code, password.
		MeContainerActivity page = start(MeContainerActivity.class, intent.putExtra("title", "修改密码"));
		click(page, R.id.btn_get_verify_code);
		assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
		click(page, R.id.btn_submit);
		assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
		type(page, R.id.et_phone, PHONE);
		click(page, R.id.btn_submit);
		assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
		type(page, R.id.et_verify_code, "000000");
		click(page, R.id.btn_submit);
		assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
		// The refused taps, the get-code tap among them, left the server with no code recorded for
		// the phone.
		assertNull(server.lastCode(PHONE));

		type(page, R.id.et_set_password, "654321");
		assertEquals("验证码错误或已过期", toastAfter(() -> click(page, R.id.btn_submit)));
		// The server's record must still hold this value after the wrong code is refused.
		assertEquals("e14fcd72fc01736928c70c08a0328de5", me.password);
	}
}
