package com.oblevik.learntodrive.trainee;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.trainee.cache.CommonDataCache;

import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** A trainee of the jobs 10-13 tests: set up on the server, logged in through the app, and taps on its lists. */
public final class Trainee {

	public static final String PHONE = "13800000009";

	private Trainee() {
	}

	/** Adds trainee T9 (password 123456) with the given sign-up, service type and coach, logs in and returns Home. */
	public static HomeActivity login(StubServer server, boolean signup, String type, String coach) {
		// An existing T9 is reused, so a test can log in again with other settings without adding
		// a second user with the same phone.
		State.User u = server.state().userByPhone(PHONE);
		if (u == null) {
			u = new State.User();
			u.tid = "T9";
			u.phone = PHONE;
			u.password = "e14fcd72fc01736928c70c08a0328de5";
			u.utype = "Trainee";
			u.name = "张小明";
			server.state().users.add(u);
		}
		// Set on every call, for a new user and a reused one alike.
		u.signup = signup;
		u.type = type;
		u.coachtid = coach;
		HomeActivity home = com.oblevik.learntodrive.TestSupport.login(PHONE, "123456");
		// The taps on the home grid that follow rely on both model lists being cached.
		await(() -> CommonDataCache.getInstance().getServiceModels() != null && CommonDataCache.getInstance().getTranModels() != null);
		return home;
	}

	/** Taps the item of the list or grid (by id) whose row shows the text. */
	public static void tap(Activity a, int listId, int textId, String text) {
		tap(a.getWindow().getDecorView(), listId, textId, text);
	}

	public static void tap(View root, int listId, int textId, String text) {
		AdapterView<?> list = root.findViewById(listId);
		// getView(i, null, list) builds a fresh row for each position, so rows off screen are
		// found too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Rows without the text view are skipped rather than failing.
			if (row.findViewById(textId) != null && text.equals(text(row, textId))) {
				list.performItemClick(row, i, i);
				await(() -> true);
				return;
			}
		}
		// Reached only when no row shows the text.
		fail("no row " + text);
	}
}
