package com.oblevik.learntodrive;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

/** Helpers shared by the tests: the replacement server, waiting on the network, screens and input. */
public final class TestSupport {

	private static StubServer server;

	private TestSupport() {
	}

	/** The replacement server on the port of the app's setting, started once and set back to its seed. */
	public static StubServer server() throws Exception {
		if (server == null) {
			Properties p = new Properties();
			try (FileInputStream in = new FileInputStream("src/main/assets/appconfig.properties")) {
				p.load(in);
			}
			server = StubServer.start(Integer.parseInt(p.getProperty("server.port")));
		}
		server.reset();
		App.setCurrentUser(null);
		return server;
	}

	/** Runs the main looper until the condition holds (network replies arrive on it). */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the next toast and returns its text. */
	public static String awaitToast() {
		ShadowToast.reset();
		await(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the activity that the app asked for last, which must be of the given class. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Class<T> cls) {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity started", next);
		if (!cls.getName().equals(next.getComponent().getClassName())) {
			fail("started " + next.getComponent().getClassName());
		}
		return start(cls, next);
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		click(a.getWindow().getDecorView(), id);
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	public static void click(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A trainee in the server's state (password 123456), as registering would leave one. */
	public static State.User trainee(String tid, String phone) {
		State.User u = new State.User();
		u.tid = tid;
		u.phone = phone;
		u.mobilephone = phone;
		u.password = "e10adc3949ba59abbe56e057f20f883e";
		u.utype = "Trainee";
		u.invitecode = "INV" + tid;
		server.state().users.add(u);
		return u;
	}

	/** Logs in on the launcher's login screen (left open) and returns the home screen it opens. */
	public static HomeActivity login(String phone, String password) {
		LoginActivity login = start(LoginActivity.class, null);
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the guest home it opens at once
		type(login, R.id.et_account, phone);
		type(login, R.id.et_password, password);
		click(login, R.id.btn_login);
		await(() -> App.getCurrentUser() != null);
		return follow(HomeActivity.class);
	}

	/** Clicks and returns the toast that follows, also one shown while the click was handled. */
	public static String clickForToast(Activity a, int id) {
		ShadowToast.reset();
		click(a, id);
		await(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}
}
