package com.oblevik.learntodrive;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

/** Helpers shared by the tests: the replacement server, waiting on the network, screens and input. */
public final class TestSupport {

	/**
	 * One server for every test in the JVM. Tests are kept apart only by the reset in server().
	 */
	private static StubServer server;

	private TestSupport() {
	}

	/**
	 * The replacement server on the port of the app's setting, started once and set back to its seed
	 * once no request of an earlier test is under way.
	 */
	public static StubServer server() throws Exception {
		if (server == null) {
			Properties p = new Properties();
			// The path is relative to the module directory. The port comes from the app's own
			// setting, so its requests reach this server.
			try (FileInputStream in = new FileInputStream("src/main/assets/appconfig.properties")) {
				p.load(in);
			}
			server = StubServer.start(Integer.parseInt(p.getProperty("server.port")));
		}
		// Runs before reset: a request still under way could otherwise change the server after the
		// reset.
		dropEarlierReplies();
		server.reset();
		// Each test starts with no user logged in.
		App.setCurrentUser(null);
		// A device's storage is mounted; ImagePicker takes its file path from it on first use.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return server;
	}

	/**
	 * The app's requests run one at a time on AsyncTask's serial executor, which takes the next only
	 * after a request's reply is posted to the main looper. Waits until none is under way, then drops
	 * the replies posted, so that none reaches this test (the main looper lives on across tests).
	 */
	private static void dropEarlierReplies() throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// Locks the executor as its own methods do, so mActive is not read in the middle of a
			// change.
			synchronized (AsyncTask.SERIAL_EXECUTOR) {
				if (ReflectionHelpers.getField(AsyncTask.SERIAL_EXECUTOR, "mActive") == null) {
					break;
				}
			}
			if (System.currentTimeMillis() > end) {
				// Fails after 30 seconds.
				fail("a request of an earlier test is still under way");
			}
			Thread.sleep(10);
		}
		// A null token removes every callback and message of that handler, so all pending replies
		// are dropped.
		ReflectionHelpers.<Handler>callStaticMethod(AsyncTask.class, "getMainHandler").removeCallbacksAndMessages(null);
	}

	/** Runs the main looper until the condition holds (network replies arrive on it). */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// The condition is tested before each idle. A reply that arrives between polls is run
			// by the next idle.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// Runs whatever was posted together with the reply that made the condition true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clears the toasts, runs the step, then waits for the toast it shows (at once or on a reply). */
	public static String toastAfter(Runnable step) {
		ShadowToast.reset();
		step.run();
		// Without the reset above, an older toast would end this wait at once.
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
		// Fails naming the activity actually started, not just a mismatch.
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
		// Runs what the click posted before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Logs in through LoginActivity (left alive: its onDestroy exits the process) and returns the
	 * HomeActivity it opens; the guest Home that LoginActivity starts at once is not opened.
	 */
	public static HomeActivity login(String phone, String password) {
		LoginActivity login = start(LoginActivity.class, null);
		// Drops the guest Home, so follow below gets the one started by the login.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		type(login, R.id.et_account, phone);
		type(login, R.id.et_password, password);
		// Cleared so the await waits for this login, not for a user left from an earlier step.
		App.setCurrentUser(null);
		click(login, R.id.btn_login);
		await(() -> App.getCurrentUser() != null);
		return follow(HomeActivity.class);
	}

	/** Adds a trainee (password 123456) straight to the server's state, as the register job would leave one. */
	public static State.User addTrainee(StubServer server, String phone) {
		State.User u = new State.User();
		u.tid = "T" + phone;
		u.phone = u.mobilephone = phone;
		u.password = "e14fcd72fc01736928c70c08a0328de5";
		u.utype = "Trainee";
		u.invitecode = "INV" + phone;
		server.state().users.add(u);
		return u;
	}

	/** A trainee on the server, password 123456, signed up for "Planned" with coach C1. */
	public static State.User addCoachedTrainee(String phone) {
		// Uses the server set up by server(), which must have been called first.
		State.User u = trainee(server, phone, "C1");
		// For example, 13800000001 gives 学员0001. The phone needs more than seven characters.
		u.name = "学员" + phone.substring(7);
		return u;
	}

	/** Adds a trainee (password 123456) signed up for "Planned" with the given coach ("" for none) to the server. */
	public static State.User trainee(StubServer server, String phone, String coachId) {
		State.User u = addTrainee(server, phone);
		u.coachtid = coachId;
		u.signup = true;
		u.type = "Planned";
		return u;
	}

	/** Waits for the list's rows and taps the first one whose view shows the text. */
	public static void tapItem(ListView list, int id, String text) {
		// Header views are not rows, so they are skipped here and in the loop.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			// The row is built afresh from the adapter, so rows not on screen are found too.
			View row = list.getAdapter().getView(i, null, list);
			if (text.equals(text(row, id))) {
				// i counts the header views, as performItemClick expects.
				list.performItemClick(row, i, list.getAdapter().getItemId(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no row shows " + text);
	}
}
