/*
 * Exercises the order manager. The tests seed orders in different states on the stub server, open
 * the two order tabs, and drive the cancel, accept, reject, pay and review buttons. order() builds
 * each order and, for bookings, the slot it points at. It numbers them with the field n so that
 * ids, hours and order times differ. row() polls a tab's list until a row showing a given text
 * exists, and confirm() answers the AlertDialog that an action raises. Several tests hand a
 * finished child screen's result back to OrderManagerActivity by hand and then wait for the list
 * to show the new state.
 */
package com.oblevik.learntodrive.trainee.me;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.coach.TodoHandActivity;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 17: manage my orders from the profile's order row. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	StubServer server;
	State.User me;
	/**
	 * A counter used by order() within one test. JUnit makes a new instance for each test, so it
	 * starts at 0 every time.
	 */
	int n;

	@Before
	public void setUp() throws Exception {
		server = server();
		me = addTrainee(server, "13800000003");
	}

	/** An order of the trainee as booking (a lesson tomorrow at 8+n o'clock with C1) or course sign-up leaves it. */
	private State.Order order(String state, int datatype) {
		State.Order o = new State.Order();
		// Pre-increment: the first order is O901 with n=1, and the second is O902 with n=2.
		o.tid = "O90" + ++n;
		o.traineeid = me.tid;
		o.datatype = datatype;
		o.state = state;
		// Each later order is one second older, so the first order seeded is the newest.
		o.ordertime = System.currentTimeMillis() - n * 1000L;
		if (datatype == 0) {
			State.Slot x = new State.Slot();
			x.tid = "C1_test_" + n;
			x.coachid = o.coachid = "C1";
			x.date = LocalDate.now().plusDays(1).toString();
			// Hour 8+n puts the first booking at 09:00-10:00 and the second at 10:00-11:00. row()
			// finds bookings by these texts.
			x.hour = 8 + n;
			x.price = o.amount = new BigDecimal("100.00");
			server.state().slots.put(x.tid, x);
			o.slotid = x.tid;
			o.subjectid = "SUB2";
			o.item = "科目二";
		} else {
			o.projectid = "P1";
			o.item = "C1手动挡普通班";
			o.amount = new BigDecimal("3800.00");
		}
		server.state().orders.add(o);
		return o;
	}

	private OrderManagerActivity openOrders() {
		HomeActivity home = login("13800000003", "123456");
		click(home, R.id.home_tab2);
		click(home, R.id.view_ordermanager);
		return follow(OrderManagerActivity.class);
	}

	private static OrderListFragment tab(OrderManagerActivity orders, int tab) {
		// A FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so this
		// finds a tab's fragment by position.
		return (OrderListFragment) orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
	}

	/** The row of the tab (0 未完成, 1 已完成) showing the text, once the list has it. */
	private View row(OrderManagerActivity orders, int tab, String text) {
		View[] found = new View[1];
		await(() -> {
			ListView list = tab(orders, tab).getView().findViewById(R.id.list);
			// A 4000-pixel height makes the list create a row for every order these tests seed.
			list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 720, 4000);
			for (int i = 0; i < list.getChildCount(); i++) {
				// If more than one row shows the text, the last matching row wins.
				if (shows(list.getChildAt(i), text)) found[0] = list.getChildAt(i);
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static boolean shows(View v, String text) {
		// Walks the view tree depth-first. A substring match in any TextView counts.
		if (v instanceof TextView) return ((TextView) v).getText().toString().contains(text);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
		}
		return false;
	}

	/** Checks the confirmation's question and answers it with the positive button. */
	private static void confirm(String question) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(question, shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void traineeCancelsABookingAndAcceptsOneTheCoachArranged() {
		State.Order pending = order("pending", 0), awaiting = order("awaiting", 0);
		OrderManagerActivity orders = openOrders();
		View row = row(orders, 0, "09:00-10:00");
		assertEquals("待确认", text(row, R.id.text3));
		assertEquals("教练：" + server.state().user("C1").display(), text(row, R.id.text4));
		assertEquals("取消订单", text(row, R.id.btn_opera1));
		click(row, R.id.btn_opera1);
		// Answering with the negative button must leave the order untouched.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals("pending", pending.state);
		click(row, R.id.btn_opera1);
		assertEquals("取消订单已经提交教练，请等待教练审核。", toastAfter(() -> confirm("确定要取消订单吗？")));
		assertEquals("cancelling", pending.state);
		// A cancel creates a to-do for the coach, keyed by the order id, with event 取消.
		assertTrue(server.state().todos.stream().anyMatch(t -> t.dataid.equals(pending.tid) && t.event.equals("取消")));
		// The status text changes only after the list reloads, hence the fresh lookup and the
		// wait.
		await(() -> text(row(orders, 0, "09:00-10:00"), R.id.text3).equals("取消审核中"));

		row = row(orders, 0, "10:00-11:00");
		assertEquals("接受", text(row, R.id.btn_opera1));
		click(row, R.id.btn_opera1);
		assertEquals("审批成功", toastAfter(() -> confirm("确认接受订单吗？")));
		assertEquals("confirmed", awaiting.state);
		await(() -> text(row(orders, 0, "10:00-11:00"), R.id.text3).equals("已确认"));
	}

	/**
	 * The coach meanwhile lets the trainee cancel the top lesson, so the reload after the reject puts
	 * the pending one on the row that showed no buttons: its cancel shows.
	 */
	@Test
	public void rejectingNeedsAReason() {
		State.Order cancelling = order("cancelling", 0), awaiting = order("awaiting", 0);
		order("pending", 0);
		OrderManagerActivity orders = openOrders();
		// The 10:00 row is the second order seeded, the awaiting one, which has the reject button.
		View row = row(orders, 0, "10:00-11:00");
		// Changed on the server only after the list has loaded, so the screen keeps showing the
		// old state until it reloads.
		cancelling.state = "cancelled";
		click(row, R.id.btn_opera2);
		TodoHandActivity reason = follow(TodoHandActivity.class);
		// A reject with no reason is refused, and the order stays awaiting.
		assertEquals("请填写您的审批意见", toastAfter(() -> click(reason, R.id.btn_submit)));
		assertEquals("awaiting", awaiting.state);
		type(reason, R.id.edit1, "那天要上班");
		assertEquals("审批成功", toastAfter(() -> click(reason, R.id.btn_submit)));
		assertEquals("cancelled", awaiting.state);
		assertTrue(server.state().messages.stream().anyMatch(m -> m.userid.equals("C1") && m.content.contains("那天要上班")));
		assertTrue(reason.isFinishing());
		// Delivers the editor's result to the order list so it reloads. The result code passed is
		// RESULT_CANCELED.
		shadowOf(orders).receiveResult(shadowOf(orders).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		// After the reload, only the pending order remains on tab 0.
		await(() -> tab(orders, 0).orders.size() == 1);
		assertEquals(View.VISIBLE, row(orders, 0, "11:00-12:00").findViewById(R.id.btn_opera1).getVisibility());
	}

	@Test
	public void payingASignUpGoesToWeChatAndStaysUnpaid() {
		State.Order unpaid = order("unpaid", 1);
		OrderManagerActivity orders = openOrders();
		View row = row(orders, 0, "订单名称：C1手动挡普通班");
		assertEquals("订单费用：3800.00", text(row, R.id.text8));
		// An unpaid sign-up shows no cancel button, only the pay button.
		assertEquals(View.GONE, row.findViewById(R.id.btn_opera1).getVisibility());
		click(row, R.id.btn_opera2);
		List<?> sent = WXAPIFactory.getSentRequests();
		// The stub WeChat API builds the prepay id as prepay followed by the order id.
		assertEquals("prepay" + unpaid.tid, ((PayReq) sent.get(sent.size() - 1)).prepayId);
		WXPayEntryActivity result = follow(WXPayEntryActivity.class);
		assertEquals("您的订单支付失败\n请到订单列表继续完成支付，谢谢！", text(result, R.id.pay_result_text));
		// The stub answers unpaid unless the test has marked the prepay id paid, so the order
		// keeps its state and flag.
		assertEquals("unpaid", unpaid.state);
		assertFalse(unpaid.paid);
	}

	/** Only the test marks the payment paid: the result screen then offers Home and the coaches, and the trainee counts as signed up. */
	@Test
	public void aPaidSignUpSignsTheTraineeUp() {
		State.Order paid = order("unpaid", 1);
		// The id is fixed before login so that setPaid can name the exact prepay id the app will
		// request.
		paid.tid = "O9PAID";
		WXAPIFactory.setPaid("prepay" + paid.tid);
		OrderManagerActivity orders = openOrders();
		click(row(orders, 0, "订单名称：C1手动挡普通班"), R.id.btn_opera2);
		WXPayEntryActivity result = follow(WXPayEntryActivity.class);
		assertEquals("您的订单已支付成功\n谢谢您的使用！", text(result, R.id.pay_result_text));
		// A paid result shows the coach link and hides the order link.
		assertEquals(View.VISIBLE, result.findViewById(R.id.view_coach).getVisibility());
		assertEquals(View.GONE, result.findViewById(R.id.view_order).getVisibility());
		assertTrue(UserPrefs.isSignup());
	}

	@Test
	public void traineeReviewsAFinishedLesson() {
		State.Order done = order("done", 0);
		OrderManagerActivity orders = openOrders();
		// A finished lesson lists on tab 1, the completed tab, with a review button.
		View row = row(orders, 1, "09:00-10:00");
		assertEquals("评价", text(row, R.id.btn_opera2));
		click(row, R.id.btn_opera2);
		MeContainerActivity write = follow(MeContainerActivity.class);
		type(write, R.id.et_feedback, "耐心细致");
		((android.widget.RatingBar) write.findViewById(R.id.ratingBar)).setRating(5);
		assertEquals("评论成功!", toastAfter(() -> click(write, R.id.btn_submit)));
		assertTrue(done.comment);
		State.Comment c = server.state().comments.get(0);
		assertEquals(5, c.score);
		assertEquals("耐心细致", c.content);
		shadowOf(orders).receiveResult(shadowOf(orders).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		// After the reload, the first button turns into a visible 已评价 label.
		await(() -> text(row(orders, 1, "09:00-10:00"), R.id.btn_opera1).equals("已评价"));
		assertEquals(View.VISIBLE, row(orders, 1, "09:00-10:00").findViewById(R.id.btn_opera1).getVisibility());
	}
}
