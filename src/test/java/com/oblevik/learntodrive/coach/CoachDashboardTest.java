/*
 * Checks two rows of the coach's dashboard against the stub server. The orders row should
 * summarise a confirmed lesson and open the order manager. The services row should open the forum
 * page in WebAppActivity, or only show a toast when no forum URL is set. Each test resets the
 * server and writes any slots and orders straight into its state before logging in as the coach,
 * so the dashboard's first load already sees them.
 */
package com.oblevik.learntodrive.coach;

import static com.oblevik.learntodrive.TestSupport.*;
import static com.oblevik.learntodrive.coach.CoachSetup.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.WebAppActivity;
import com.oblevik.learntodrive.trainee.me.OrderManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.LocalDate;

import stubserver.State;
import stubserver.StubServer;

/** Jobs 34 and 39, from the coach's dashboard: the orders and the exam ride-share page. */
@RunWith(RobolectricTestRunner.class)
public class CoachDashboardTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
	}

	/** The dashboard's row of a section: 0 services, 1 to-dos, 2 orders, 3 messages. */
	private View dashboardRow(int section) {
		// Logs in on each call, so a test asks for one row only; getView with no convertView
		// builds a fresh row from the adapter.
		ListView list = rows(tab(login("13900000001", "123456"), 0));
		return list.getAdapter().getView(section, null, list);
	}

	/** A trainee's confirmed lesson with C1 tomorrow at 9, set up in the server's state. */
	@Test
	public void job34_coachOpensOrdersFromDashboard() {
		State st = server.state();
		CoachSetup.trainee(server, "U1", "张小明");
		State.Slot slot = new State.Slot();
		slot.tid = "C1_slot";
		slot.coachid = "C1";
		// Tomorrow's date in ISO form, the same string the expected time text is built from.
		slot.date = LocalDate.now().plusDays(1).toString();
		slot.hour = 9;
		slot.price = new BigDecimal("100.00");
		st.slots.put(slot.tid, slot);
		State.Order order = new State.Order();
		order.tid = "O1";
		order.traineeid = "U1";
		order.coachid = "C1";
		// The order reaches the slot, and so its date and hour, only through slotid.
		order.slotid = slot.tid;
		order.item = "科目二";
		order.state = "confirmed";
		order.amount = slot.price;
		order.ordertime = System.currentTimeMillis();
		st.orders.add(order);

		View orders = dashboardRow(2);
		assertEquals("订单", text(orders, R.id.title));
		// The 9 o'clock slot is shown as the one-hour span 09:00-10:00.
		String when = slot.date + " 09:00-10:00";
		assertEquals("张小明已确认【" + when + "】", text(orders, R.id.text1));
		click(orders, R.id.all);
		OrderManagerActivity manager = follow(OrderManagerActivity.class);
		// FragmentPagerAdapter tags a page fragment as android:switcher:<pager id>:<position>;
		// position 0 is the first tab.
		View tab = manager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
		ListView list = tab.findViewById(R.id.list);
		// The order list fills from a request, so its row is read only once the adapter has one.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("驾校：东方驾校", text(row, R.id.text1));
		assertEquals("已确认", text(row, R.id.text3));
		assertEquals("教练：王建国", text(row, R.id.text4));
		assertEquals("时间：" + when, text(row, R.id.text5));
		assertEquals("练习项目：科目二", text(row, R.id.text7));
		assertEquals(View.GONE, row.findViewById(R.id.btn_opera1).getVisibility());
	}

	@Test
	public void job39_coachOpensExamRideSharePage() {
		server.state().forumurl = "about:blank#exam";
		click(dashboardRow(0), R.id.view3);
		WebAppActivity page = follow(WebAppActivity.class);
		assertEquals("考试顺风车", text(page, R.id.titleView));
		assertEquals("about:blank#exam", shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
	}

	/**
	 * Depth-first search returning the first WebView under v, or null when there is none.
	 */
	private static WebView webView(View v) {
		if (v instanceof WebView) return (WebView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = webView(((ViewGroup) v).getChildAt(i));
			if (w != null) return w;
		}
		return null;
	}

	@Test
	public void withoutForumUrlThePageDoesNotOpen() {
		server.state().forumurl = "";
		View services = dashboardRow(0);
		// With an empty forumurl the page does not open: the toast appears and no activity is
		// started.
		assertEquals("forumUrl is null", toastAfter(() -> click(services, R.id.view3)));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
