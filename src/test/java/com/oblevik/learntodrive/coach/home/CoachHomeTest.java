/*
 * Tests the coach's home tab under Robolectric against a stub server. Bookings are seeded into the
 * server state, a coach logs in, and the tests read rows of the fragment's inner list, pull the
 * list down to refresh it, and click views inside rows to see which activity starts. The
 * fragment's fields adapter, sections, innerList and listView are read directly, so every test
 * first waits until adapter is set. In these assertions, row 0 holds the service shortcuts, row 1
 * the to-dos, row 2 the orders and row 3 the messages.
 */
package com.oblevik.learntodrive.coach.home;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.oblevik.common.zxing.activity.CaptureActivity;
import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.WebAppActivity;
import com.oblevik.learntodrive.coach.CoachSetup;
import com.oblevik.learntodrive.coach.CourseManagerActivity;
import com.oblevik.learntodrive.coach.TodoListActivity;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.trainee.me.MeContainerActivity;
import com.oblevik.learntodrive.trainee.me.OrderManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import stubserver.State;
import stubserver.StubServer;

/** Job 27: the coach dashboard (bookings set up through server.state(), see CoachSetup). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CoachHomeTest {

	@Test
	public void dashboardShowsPreviewsRefreshesAndOpensTheSections() throws Exception {
		StubServer server = server();
		State.Order first = CoachSetup.book(server, CoachSetup.trainee(server, "T1", "小明"), 10, "pending");
		HomeActivity home = login("13900000001", "123456");
		CoachHomeFragment f = (CoachHomeFragment) home.getSupportFragmentManager().findFragmentByTag("home_tab0");
		// The fragment fills its list asynchronously after login, and every later row lookup
		// depends on the adapter being in place.
		await(() -> f.adapter != null);
		// The booking above was made for hour 10, so its to-do reads as today's 10:00-11:00 slot
		// inside the brackets.
		String slot = "【" + LocalDate.now() + " 10:00-11:00】";
		assertEquals("小明预约" + slot, text(row(f, 1), R.id.text1));
		assertEquals(View.GONE, row(f, 1).findViewById(R.id.empty_text).getVisibility());
		assertEquals(View.VISIBLE, row(f, 1).findViewById(R.id.small_red_dot_message).getVisibility());
		assertEquals("小明待确认" + slot, text(row(f, 2), R.id.text1));
		assertEquals("小明新的预约【小明预约了科目二】", text(row(f, 3), R.id.text1));
		// With only one to-do the second entry view stays hidden, so its becoming visible later
		// shows that a refresh brought new data.
		assertEquals(View.GONE, row(f, 1).findViewById(R.id.view2).getVisibility());

		// a second trainee books; pulling the list down shows it first
		State.Order second = CoachSetup.book(server, CoachSetup.trainee(server, "T2", "小红"), 11, "pending");
		// The chained assignment sets the second to-do's time to one second after the first order,
		// then copies that value into the second order's ordertime, so the newer booking is listed
		// first.
		second.ordertime = server.state().todos.get(1).time = first.ordertime + 1000;
		pull(f);
		// Once the second entry shows, the first entry holds the newer 11:00-12:00 booking and the
		// earlier one has moved down to text3.
		await(() -> row(f, 1).findViewById(R.id.view2).getVisibility() == View.VISIBLE);
		assertEquals("小红预约【" + LocalDate.now() + " 11:00-12:00】", text(row(f, 1), R.id.text1));
		assertEquals("小明预约" + slot, text(row(f, 1), R.id.text3));

		// once the to-dos are handled, pulling again hides their entries and shows the empty text
		server.state().todos.forEach(t -> t.closed = true);
		// Each pull asks the server again, so the closed flags set just above decide what comes
		// back.
		pull(f);
		await(() -> row(f, 1).findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
		assertEquals("暂无新的待办", text(row(f, 1), R.id.empty_text));
		// With no open to-dos both entry views are hidden, not only the second one.
		assertEquals(View.GONE, row(f, 1).findViewById(R.id.view1).getVisibility());
		assertEquals(View.GONE, row(f, 1).findViewById(R.id.view2).getVisibility());

		// Each opened call consumes one started intent from the queue, so every click is checked
		// straight after it is made.
		assertEquals(CourseManagerActivity.class.getName(), opened(row(f, 0), R.id.view1).getComponent().getClassName());
		assertEquals(CaptureActivity.class.getName(), opened(row(f, 0), R.id.view2).getComponent().getClassName());
		Intent web = opened(row(f, 0), R.id.view3);
		assertEquals(WebAppActivity.class.getName(), web.getComponent().getClassName());
		// The forum link passes the server's forum URL to the web screen as the "url" extra.
		assertEquals(server.state().forumurl, web.getStringExtra("url"));
		assertEquals(OrderManagerActivity.class.getName(), opened(row(f, 2), R.id.all).getComponent().getClassName());
		assertEquals("消息中心", opened(row(f, 3), R.id.view1).getStringExtra("title"));

		// the to-dos clear the message count; back on Home the tab's dot is hidden
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_tab0_dot).getVisibility());
		// Opening the full to-do list sets the stored message count to zero, but the Home tab's
		// dot changes only when Home receives that screen's result, which the next lines feed back
		// as a cancel.
		Intent todos = opened(row(f, 1), R.id.all);
		assertEquals(TodoListActivity.class.getName(), todos.getComponent().getClassName());
		assertEquals(0, UserPrefs.getMsgCount());
		shadowOf(home).receiveResult(todos, Activity.RESULT_CANCELED, null);
		assertEquals(View.GONE, home.findViewById(R.id.home_tab0_dot).getVisibility());
	}

	@Test
	public void listIsFilledAgainInAViewMadeAgainAndRowsFollowTheirSections() throws Exception {
		StubServer server = server();
		CoachSetup.book(server, CoachSetup.trainee(server, "T1", "小明"), 10, "pending");
		HomeActivity home = login("13900000001", "123456");
		CoachHomeFragment f = (CoachHomeFragment) home.getSupportFragmentManager().findFragmentByTag("home_tab0");
		await(() -> f.adapter != null);
		String todo = "小明预约【" + LocalDate.now() + " 10:00-11:00】";

		// the tab's view is made again (as back from the back stack) while the fragment keeps its fields
		home.getSupportFragmentManager().beginTransaction().detach(f).commit();
		// The detach just before this line and this attach queue up together;
		// executePendingTransactions runs both at once, so the view is rebuilt while the fragment
		// object and its fields stay the same.
		home.getSupportFragmentManager().beginTransaction().attach(f).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		// The rebuilt view loads the to-do section again, so the test waits for section 1 before
		// reading its row.
		await(() -> f.sections.get(1) != null);
		assertEquals(todo, text(row(f, 1), R.id.text1));

		// without the service section each row still shows its own section
		f.sections.remove(0);
		// With section 0 removed, the to-do section now sits at position 0; getView with a null
		// convertView builds a new row, whose title and text must come from that section and not
		// from the row's old slot.
		f.adapter.setData(f.sections);
		View first = f.adapter.getView(0, null, f.innerList);
		assertEquals("待办", text(first, R.id.title));
		assertEquals(todo, text(first, R.id.text1));
	}

	/**
	 * A child index matches a list position only while the list starts at its first row and that
	 * row is laid out.
	 */
	static View row(CoachHomeFragment f, int i) {
		return f.innerList.getChildAt(i);
	}

	/**
	 * The click must start an activity; otherwise the returned intent is null and the caller fails
	 * when reading it.
	 */
	static Intent opened(View row, int id) {
		click(row, id);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Drags the list down by far more than its threshold and lets go. */
	static void pull(CoachHomeFragment f) {
		// All four events share one timestamp at x 50: the moves go from y 10 to 300 and then 400,
		// a 390-pixel drag, and the release happens at the same y.
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		float[] ys = {10, 300, 400, 400};
		for (int i = 0; i < actions.length; i++) {
			f.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 50, ys[i], 0));
		}
	}
}
