package com.oblevik.learntodrive.coach;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubserver.State;
import stubserver.StubServer;

/**
 * Coach screens reached from the dashboard, and set-up through server.state() of what a trainee's booking
 * (signorder) leaves behind: the trainee, a slot of coach C1 today, the order, the coach's to-do (event 预约)
 * and a message to the coach.
 */
public final class CoachSetup {

	private CoachSetup() {
	}

	/** Taps a view of the dashboard once it has loaded (view1 course management, view2 scan, all the first section: to-dos). */
	public static void tap(HomeActivity home, int id) {
		await(() -> home.findViewById(id) != null);
		click(home, id);
	}

	/** Clicks and waits for the toast that follows (a fast reply can come while the click runs). */
	public static String toastOf(View root, int id) {
		return toastAfter(() -> click(root, id));
	}

	public static String toastOf(Activity a, int id) {
		return toastOf(a.getWindow().getDecorView(), id);
	}

	/** Hands the result of a finished screen back to the screen that started it. */
	public static void giveBack(Activity caller, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/** Picks the row with the label in the bottom sheet shown last. */
	public static void pickInSheet(String label) {
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (label.equals(text(row, R.id.text1))) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		fail("no " + label);
	}

	public static State.User trainee(StubServer server, String tid, String name) {
		State.User t = new State.User();
		t.tid = tid;
		t.phone = t.mobilephone = "1380000000" + tid.substring(1);
		t.password = "e10adc3949ba59abbe56e057f20f883e";
		t.utype = "Trainee";
		t.name = name;
		t.coachtid = "C1";
		server.state().users.add(t);
		return t;
	}

	/** A booking of the trainee with C1 today at the hour; state "pending" also gets the to-do and the message. */
	public static State.Order book(StubServer server, State.User t, int hour, String state) {
		State st = server.state();
		LocalDate day = LocalDate.now();
		State.Slot slot = new State.Slot();
		slot.tid = "C1_" + day.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("_%02d", hour);
		slot.coachid = "C1";
		slot.date = day.toString();
		slot.hour = hour;
		slot.price = new BigDecimal("100.00");
		st.slots.put(slot.tid, slot);
		State.Order o = new State.Order();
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
}
