package com.oblevik.learntodrive.coach;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.widget.pullrefresh.PullRefreshListView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import javax.imageio.ImageIO;

import stubserver.State;
import stubserver.StubServer;

/**
 * Steps the coach job tests share (dashboard rows, Home tabs, lists, bottom sheets, results, photos), and
 * set-up through server.state() of what a trainee's booking
 * (signorder) leaves behind: the trainee, a slot of coach C1 today, the order, the coach's to-do (event 预约)
 * and a message to the coach.
 */
public final class CoachSetup {

	/**
	 * Static helpers only, so there are no instances.
	 */
	private CoachSetup() {
	}

	/** Taps a view of the dashboard once it has loaded (view1 course management, view2 scan, all the first section: to-dos). */
	public static void tap(HomeActivity home, int id) {
		// The dashboard's views exist only after it loads, so the test waits for the view first.
		await(() -> home.findViewById(id) != null);
		click(home, id);
	}

	/** Clicks and waits for the toast that follows (a fast reply can come while the click runs). */
	public static String toastOf(View root, int id) {
		// toastAfter watches for the toast around the click, because a fast reply can show it
		// before the click returns.
		return toastAfter(() -> click(root, id));
	}

	public static String toastOf(Activity a, int id) {
		return toastOf(a.getWindow().getDecorView(), id);
	}

	/** Hands the result of a finished screen back to the screen that started it. */
	public static void giveBack(Activity caller, Activity finished) {
		// Precondition: the finished screen must have called finish(), so its result is final.
		assertTrue(finished.isFinishing());
		// Delivers the result to the caller's onActivityResult under the request of the intent
		// that started it. Idling then runs the work the caller posts.
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks the row with the label in the bottom sheet shown last. */
	public static void pickInSheet(String label) {
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (label.equals(text(row, R.id.text1))) {
				// Passes the built row with position and id both i. Fails below if no row has that
				// label.
				list.performItemClick(row, i, i);
				return;
			}
		}
		fail("no " + label);
	}

	public static State.User trainee(StubServer server, String tid, String name) {
		State.User t = new State.User();
		t.tid = tid;
		// The phone number comes from the tid without its first character: "T1" gives
		// "13800000001", which is the number the course screen shows.
		t.phone = t.mobilephone = "1380000000" + tid.substring(1);
		t.password = "e14fcd72fc01736928c70c08a0328de5";
		t.utype = "Trainee";
		t.name = name;
		// Every trainee made here belongs to coach C1.
		t.coachtid = "C1";
		server.state().users.add(t);
		return t;
	}

	/** A booking of the trainee with C1 today at the hour; state "pending" also gets the to-do and the message. */
	public static State.Order book(StubServer server, State.User t, int hour, String state) {
		State st = server.state();
		LocalDate day = LocalDate.now();
		State.Slot slot = new State.Slot();
		// Slot ids have the form "C1_<yyyyMMdd>_<hh>", for example "C1_…_10" for hour 10.
		// CourseManagerTest.open builds the same ids, so the two must stay in step.
		slot.tid = "C1_" + day.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("_%02d", hour);
		slot.coachid = "C1";
		slot.date = day.toString();
		slot.hour = hour;
		slot.price = new BigDecimal("100.00");
		st.slots.put(slot.tid, slot);
		State.Order o = new State.Order();
		// The order id is "O" + tid + hour, for example "OT110". A second booking of the same
		// trainee at the same hour gets the same id.
		o.tid = "O" + t.tid + hour;
		o.traineeid = t.tid;
		o.coachid = "C1";
		o.slotid = slot.tid;
		o.subjectid = "SUB2";
		o.item = "科目二";
		o.amount = slot.price;
		o.ordertime = System.currentTimeMillis();
		o.state = state;
		st.orders.add(o);
		// Only a pending booking gets the coach's to-do and message. Other states just add the
		// slot and the order.
		if (state.equals("pending")) {
			State.Todo todo = new State.Todo();
			todo.tid = "T" + o.tid;
			todo.coachid = "C1";
			todo.traineeid = t.tid;
			todo.dataid = o.tid;
			todo.event = "预约";
			todo.time = o.ordertime;
			st.todos.add(todo);
			State.Message m = new State.Message();
			m.tid = "M" + o.tid;
			m.userid = "C1";
			m.title = "新的预约";
			m.sender = t.name;
			m.content = t.name + "预约了科目二";
			m.time = o.ordertime;
			st.messages.add(m);
		}
		return o;
	}

	/** The view of a Home tab's fragment. */
	public static View tab(HomeActivity home, int index) {
		// Home tags its tab fragments "home_tab<index>". getView() is null until that fragment has
		// been created.
		return home.getSupportFragmentManager().findFragmentByTag("home_tab" + index).getView();
	}


	/** The pull-to-refresh list under the root, once it has rows. */
	public static ListView rows(View root) {
		// PullRefreshListView wraps the ListView that holds the adapter.
		ListView list = ((PullRefreshListView) root.findViewById(R.id.list)).getRefreshableView();
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}


	/** Taps a row of the bottom list sheet shown last. */
	public static void pick(int position) {
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
		// The row view is passed as null, so the sheet's listener must go by position only. Idling
		// runs what the click posts.
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}


	/**
	 * Taps "photo" on the image sheet shown last, then plays the gallery (answers with a small
	 * JPEG) and the crop app (writes it to the output the app asked for, or with cropSaved false
	 * leaves no file there).
	 */
	public static void choosePhoto(Activity host) {
		choosePhoto(host, true);
	}

	/**
	 * The IOException is rethrown unchecked so that callers can use this inside toastAfter
	 * lambdas.
	 */
	public static void choosePhoto(Activity host, boolean cropSaved) {
		try {
			answerPhoto(host, cropSaved);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}


	private static void answerPhoto(Activity host, boolean cropSaved) throws IOException {
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo).performClick();
		// The next screen started for a result must be the gallery pick, otherwise the photo sheet
		// did not react.
		ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File photo = File.createTempFile("photo", ".jpg");
		photo.deleteOnExit();
		// The gallery answer is an 8×8 black JPEG, enough to decode and keep uploads small.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop is played by writing to the "output" uri the app put in its intent. The parent
		// folder may not exist yet.
		File out = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
		out.getParentFile().mkdirs();
		if (cropSaved) {
			ImageIO.write(ImageIO.read(photo), "jpg", out);
		} else {
			// Deleting the file makes sure nothing is left at the output path for the app to
			// upload.
			out.delete();
		}
		// The crop result carries no data, so the app has to read the output file.
		shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, null);
	}

}
