/*
 * Tests logging in and out, each test starting from a fresh stub server. Each test opens the login
 * screen or uses the shared login helper, then checks the current user held by App, the values
 * kept in UserPrefs, and the tab label Home shows, which differs for coaches and trainees.
 */
package com.oblevik.learntodrive.login;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.trainee.cache.CommonDataCache;
import com.oblevik.learntodrive.trainee.store.AreaStore;
import com.oblevik.learntodrive.trainee.store.ServiceModelStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Job 1: log in from the launcher; job 5: log out from the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Recreated before every test by setUp, so server state never carries over between tests.
	 */
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
	}

	@Test
	public void coachLogsInAndGetsTheCoachTabs() {
		LoginActivity login = start(LoginActivity.class, null);
		// This takes the Home start already queued when the login screen opens, so later checks
		// see only the activities started by logging in.
		follow(HomeActivity.class);
		type(login, R.id.et_account, "13900000001");
		type(login, R.id.et_password, "123456");
		click(login, R.id.btn_login);
		await(() -> App.getCurrentUser() != null);
		assertTrue(UserPrefs.isCoach());
		// UserPrefs keeps this fixed value for the typed password, not the typed text itself.
		assertEquals("e14fcd72fc01736928c70c08a0328de5", UserPrefs.getPassword());
		HomeActivity home = follow(HomeActivity.class);
		// A coach's second tab is labelled for trainees; a trainee's is labelled for the coach.
		assertEquals("学员", text(home, R.id.home_tab1_text));
	}

	@Test
	public void traineeLogsInAndGetsTheTraineeTabsAndLookups() {
		addCoachedTrainee("13800000001");
		// Both lookup stores are emptied, so the await below proves that login filled them again
		// from the server: one entry per province in the server's lookups, and two service models.
		new ServiceModelStore().clear();
		new AreaStore().clear();
		HomeActivity home = login("13800000001", "123456");
		assertEquals("Trainee", UserPrefs.getUserType());
		assertEquals("C1", UserPrefs.getCoachId());
		assertTrue(UserPrefs.isSignup());
		assertEquals("Planned", UserPrefs.getType());
		// The stored version matches the server's lookup version.
		assertEquals(server.state().lkversion, UserPrefs.getVersion());
		assertEquals("教练", text(home, R.id.home_tab1_text));
		int areas = server.state().lookups.get("REGION_PROVINCES").size();
		await(() -> new AreaStore().load().size() == areas && new ServiceModelStore().load().size() == 2);
		assertEquals("Planned", CommonDataCache.getInstance().getServiceModels().get(0).getCode());
	}

	@Test
	public void loginChecksInputNetworkAndPassword() {
		LoginActivity login = start(LoginActivity.class, null);
		follow(HomeActivity.class);
		assertEquals("手机号不能为空!", toastAfter(() -> click(login, R.id.btn_login)));
		type(login, R.id.et_account, "13900000001");
		assertEquals("密码不能为空!", toastAfter(() -> click(login, R.id.btn_login)));
		type(login, R.id.et_password, "654321");
		assertEquals("用户名或密码错误", toastAfter(() -> click(login, R.id.btn_login)));
		ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app treat the device as offline. This is set last so the
		// earlier attempts, including the wrong password, still reached the server.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("网络连接不可用，请检查网络设置", toastAfter(() -> click(login, R.id.btn_login)));
		assertNull(App.getCurrentUser());
		// No failed attempt may set a user or start any screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void logoutRowsOpenTheLoginScreenAndKeepThePrefs() {
		addCoachedTrainee("13800000001");
		// The same logout steps run first for a trainee and then for a coach.
		for (String phone : new String[]{"13800000001", "13900000002"}) {
			HomeActivity home = login(phone, "123456");
			click(home, R.id.home_tab2);
			click(home, R.id.view_logout);
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
			assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			// Logout leaves the prefs as they were, so the test clears App's current user itself
			// before the next login.
			assertTrue(UserPrefs.isLoggedIn());
			assertEquals(phone, UserPrefs.getUsername());
			App.setCurrentUser(null);
		}
	}
}
