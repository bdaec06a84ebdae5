package com.oblevik.learntodrive.login;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.app.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Job 1: log in from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
	}

	@Test
	public void coachLogsInAndGetsTheCoachTabs() {
		LoginActivity login = start(LoginActivity.class, null);
		follow(HomeActivity.class);
		type(login, R.id.et_account, "13900000001");
		type(login, R.id.et_password, "123456");
		click(login, R.id.btn_login);
		await(() -> App.getCurrentUser() != null);
		assertTrue(UserPrefs.isCoach());
		assertEquals("e10adc3949ba59abbe56e057f20f883e", UserPrefs.getPassword());
		HomeActivity home = follow(HomeActivity.class);
		assertEquals("学员", text(home, R.id.home_tab1_text));
	}
}
