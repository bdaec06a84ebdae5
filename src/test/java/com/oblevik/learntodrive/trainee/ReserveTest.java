/*
 * Tests booking a lesson from the coach detail screen. The day helper waits for a day page's
 * fragment, then for its slot grid to fill. A slot is picked, the reserve screen is checked field
 * by field, and after submitting, the test reads the server's orders and to-dos and reopens the
 * detail screen to see the slot's new status.
 */
package com.oblevik.learntodrive.trainee;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.CoachDetail;
import com.oblevik.learntodrive.trainee.coach.CoachDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Job 12: book a lesson with one's coach. */
@RunWith(RobolectricTestRunner.class)
public class ReserveTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
	}

	/** The slot grid of a day page (0 today .. 2 the day after) once its slots have loaded. */
	static GridView day(CoachDetailActivity detail, int day) {
		// The tag follows the "android:switcher:<pager id>:<position>" pattern used for pager
		// pages. Pages are made lazily, so the wait is needed before the lookup.
		await(() -> detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + day) != null);
		GridView grid = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + day)
				.getView().findViewById(R.id.grid);
		// The grid's adapter may be missing or empty until the slots arrive, hence a second wait.
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		return grid;
	}

	static String value(View root, int id) {
		// Each field on the reserve screen is a layout with its value in its own tv_value view.
		return text(root.findViewById(id), R.id.tv_value);
	}

	@Test
	public void traineeBooksTomorrowsFirstSlot() {
		HomeActivity home = Trainee.login(server, true, "Planned", "C1");
		Trainee.tap(home, R.id.grid, android.R.id.text1, "约车");
		CoachDetailActivity detail = follow(CoachDetailActivity.class);
		await(() -> text(detail, R.id.tv_name).equals("王建国"));
		assertEquals(View.GONE, detail.findViewById(R.id.btn_drive).getVisibility());
		GridView tomorrow = day(detail, 1);
		CoachDetail.Train slot = (CoachDetail.Train) tomorrow.getAdapter().getItem(0);
		assertEquals("08:00-09:00", text(tomorrow.getAdapter().getView(0, null, tomorrow), R.id.text1));
		// Clicking position 0 with a null view selects tomorrow's first slot, 08:00-09:00.
		tomorrow.performItemClick(null, 0, 0);
		click(detail, R.id.btn_reservercar);

		ReserveActivity reserve = follow(ReserveActivity.class);
		await(() -> value(reserve.getWindow().getDecorView(), R.id.layout_subject).equals("科目二"));
		assertEquals("王建国", value(reserve.getWindow().getDecorView(), R.id.layout_name));
		assertEquals("手动挡", value(reserve.getWindow().getDecorView(), R.id.layout_train));
		// The total shows as a decimal, so 100 reads as 100.0.
		assertEquals("100.0", value(reserve.getWindow().getDecorView(), R.id.layout_totalprice));
		assertEquals("下单成功!", toastAfter(() -> click(reserve, R.id.btn_submit)));
		// Submitting returns to Home.
		follow(HomeActivity.class);

		assertEquals(1, server.state().orders.size());
		State.Order order = server.state().orders.get(0);
		assertEquals(slot.tid, order.slotid);
		assertEquals("T9", order.traineeid);
		assertEquals("C1", order.coachid);
		assertEquals("科目二", order.item);
		assertEquals("Manual", order.model);
		assertEquals("pending", order.state);
		// The order also creates a to-do for the coach.
		assertEquals("预约", server.state().todos.get(0).event);
		CoachDetailActivity again = start(CoachDetailActivity.class, detail.getIntent());
		// Reopening with the same intent reloads the slots, and the booked slot now has status 0.
		assertEquals(0, ((CoachDetail.Train) day(again, 1).getAdapter().getItem(0)).status);
	}

	@Test
	public void bookingNeedsASlotAndASubject() {
		// With no subjects on the server, the reserve screen gets an empty list.
		server.state().subjects.clear();
		HomeActivity home = Trainee.login(server, true, "Planned", "C1");
		Trainee.tap(home, R.id.grid, android.R.id.text1, "约车");
		CoachDetailActivity detail = follow(CoachDetailActivity.class);
		GridView tomorrow = day(detail, 1);
		click(detail, R.id.btn_reservercar);
		// Without a chosen slot only a toast appears and no screen opens.
		assertEquals("请选择约车或陪驾时间", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(detail).getNextStartedActivity());

		tomorrow.performItemClick(null, 0, 0);
		// The toast is reset so the await below sees the reserve screen's own message.
		ShadowToast.reset();
		click(detail, R.id.btn_reservercar);
		ReserveActivity reserve = follow(ReserveActivity.class);
		await(() -> "科目列表为空".equals(ShadowToast.getTextOfLatestToast()));
		click(reserve, R.id.layout_subject);
		assertEquals("没有可选的科目", ShadowToast.getTextOfLatestToast());
		click(reserve, R.id.btn_submit);
		assertEquals("请选择相应的科目", ShadowToast.getTextOfLatestToast());
		// Neither rejected attempt created an order on the server.
		assertTrue(server.state().orders.isEmpty());
	}
}
