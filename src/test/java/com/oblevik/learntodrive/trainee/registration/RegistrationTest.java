/*
 * Walks the course sign-up flow from the home entry through RegistrationActivity, SearchActivity,
 * RegistrationClassActivity and RegistrationDetailActivity to payment. It runs against the stub
 * server and the stub WeChat API. search() does the round trip to SearchActivity and hands its
 * result back to the course list by hand, and the tests reuse it for filtering. Paying by WeChat
 * leaves an unpaid order that does not sign the trainee up. The on-site card gives an approved
 * order and signs the trainee up at once.
 */
package com.oblevik.learntodrive.trainee.registration;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.SimpleTextActivity;
import com.oblevik.learntodrive.login.LoginActivity;
import com.oblevik.learntodrive.trainee.home.HomeTest;
import com.oblevik.learntodrive.trainee.me.OrderManagerActivity;
import com.oblevik.learntodrive.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 9: sign up for a driving course. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	static final String PHONE = "13800000001";

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
		// Every test has this trainee on the server, but the guest test never logs in.
		addTrainee(server, PHONE);
	}

	/** Job 9: search a course, read its page, sign up two people and pay by WeChat, which answers unpaid. */
	@Test
	public void traineeSignsUpTwoAndTheUnpaidOrderWaits() {
		// A review of course P2 with score 4 is seeded, so the course page shows 4.0分 and 1人评价.
		State.Comment c = new State.Comment();
		c.type = "Project";
		c.tid = "P2";
		c.userid = "C1";
		c.content = "周末也能练";
		c.score = 4;
		server.state().comments.add(c);
		HomeTest.tap(login(PHONE, "123456"), R.string.entry_learning_car);
		RegistrationActivity reg = follow(RegistrationActivity.class);
		ListView projects = reg.findViewById(R.id.list);
		// Three courses are listed before any search.
		await(() -> projects.getCount() == 3);
		search(reg, "周末");
		await(() -> projects.getCount() == 1);
		assertEquals("C2自动挡周末班", text(projects.getAdapter().getView(0, null, projects), R.id.title));

		projects.performItemClick(null, 0, 0);
		RegistrationClassActivity course = follow(RegistrationClassActivity.class);
		await(() -> text(course, R.id.tv_name).equals("C2自动挡周末班"));
		assertEquals("4200.00", text(course, R.id.tv_price));
		await(() -> text(course, R.id.tv_topic_num).equals("1人评价"));
		assertEquals("4.0分", text(course, R.id.tv_score));
		// One tap on plus raises the count from 1 to 2.
		click(course, R.id.btn_crease);
		assertEquals("2", text(course, R.id.tv_enternum));
		// Apply is refused until the agreement checkbox is ticked. The agreement text opens in its
		// own screen.
		click(course, R.id.btn_apply);
		assertEquals("请确认《报名学车协议》", ShadowToast.getTextOfLatestToast());
		click(course, R.id.tv_protocol);
		assertEquals("《报名学车协议》", text(follow(SimpleTextActivity.class), R.id.titleView));
		((CheckBox) course.findViewById(R.id.checkBox1)).setChecked(true);
		click(course, R.id.btn_apply);

		RegistrationDetailActivity detail = follow(RegistrationDetailActivity.class);
		assertEquals("海淀驾校", text(detail, R.id.tv_school));
		// The total is price times count: 4200.00 × 2 = 8400.00 for 2 people.
		assertEquals("8400.00/2人", text(detail, R.id.tv_totalprice));
		type(detail, R.id.et_phone, PHONE);
		type(detail, R.id.et_email, "a@b.cn");
		type(detail, R.id.et_name, "张三");
		type(detail, R.id.et_cardid, "110101199001011234");
		// Adds one member row, filled in below, for the second person.
		click(detail, R.id.addmember);
		View row = ((ViewGroup) detail.findViewById(R.id.addmember_group)).getChildAt(0);
		((TextView) row.findViewById(R.id.et_name)).setText("李四");
		((TextView) row.findViewById(R.id.et_cardid)).setText("110101199202021234");
		click(detail, R.id.btn_apply);
		// The order is placed asynchronously, so the test waits until the app starts its next
		// screen.
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

		WXPayEntryActivity pay = follow(WXPayEntryActivity.class);
		assertEquals("您的订单支付失败\n请到订单列表继续完成支付，谢谢！", text(pay, R.id.pay_result_text));
		assertEquals(View.VISIBLE, pay.findViewById(R.id.view_order).getVisibility());
		State.Order order = server.state().orders.get(0);
		assertEquals("unpaid", order.state);
		// The amount is the full total for both people.
		assertEquals("8400.00", order.amount.toPlainString());
		List<?> sent = WXAPIFactory.getSentRequests();
		assertEquals("prepay" + order.tid, ((PayReq) sent.get(sent.size() - 1)).prepayId);
		// An unpaid order does not sign the trainee up.
		assertFalse(server.state().userByPhone(PHONE).signup);

		click(pay, R.id.view_order);
		OrderManagerActivity orders = follow(OrderManagerActivity.class);
		ListView list = orders.findViewById(R.id.list);
		await(() -> list.getAdapter() != null && list.getCount() == 1);
		View item = list.getAdapter().getView(0, null, list);
		assertEquals("订单名称：C2自动挡周末班", text(item, R.id.text1));
		assertEquals("待付款", text(item, R.id.text3));
	}

	/** A guest may browse and search the courses (the history keeps the key until cleared), but must log in to apply. */
	@Test
	public void guestSearchesWithHistoryAndIsSentToLogIn() {
		// Passing through LoginActivity without logging in reaches the home screen as a guest.
		start(LoginActivity.class, null);
		HomeTest.tap(follow(HomeActivity.class), R.string.entry_learning_car);
		RegistrationActivity reg = follow(RegistrationActivity.class);
		ListView projects = reg.findViewById(R.id.list);
		await(() -> projects.getCount() == 3);
		click(reg, R.id.search);
		SearchActivity empty = follow(SearchActivity.class);
		// An empty key is refused, and SearchActivity stays open.
		click(empty, R.id.btn_search);
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());
		search(reg, "陪驾");
		await(() -> projects.getCount() == 1);

		click(reg, R.id.search);
		SearchActivity again = follow(SearchActivity.class);
		ListView history = again.findViewById(R.id.list);
		// The history holds only the one key searched; the empty attempt was not saved.
		assertEquals(1, history.getCount());
		assertEquals("陪驾", text(history.getAdapter().getView(0, null, history), R.id.search));
		click(again, R.id.tv_clear);
		assertEquals(0, history.getCount());
		assertEquals(View.GONE, again.findViewById(R.id.tv_clear).getVisibility());

		projects.performItemClick(null, 0, 0);
		RegistrationClassActivity course = follow(RegistrationClassActivity.class);
		// The count stays at 1: one tap on minus from the starting 1 does not lower it.
		click(course, R.id.btn_decrease);
		assertEquals("1", text(course, R.id.tv_enternum));
		click(course, R.id.btn_apply);
		// A guest's apply leads to the login screen.
		follow(LoginActivity.class);
		// With no class id in the intent, the course page refuses to load.
		start(RegistrationClassActivity.class, new Intent());
		assertTrue(ShadowToast.showedToast("参数不能为空"));
	}

	/** The detail form names each empty field and stops at five more people; the on-site card needs the company's review. */
	@Test
	public void detailFormChecksThenOnSiteCardAwaitsReview() {
		login(PHONE, "123456");
		Intent intent = new Intent().putExtra("class_id", "P1");
		RegistrationDetailActivity detail = start(RegistrationDetailActivity.class, intent);
		String[][] fields = {{"手机号码不能为空！", PHONE}, {"邮箱不能为空！", "a@b.cn"}, {"姓名不能为空！", "张三"},
				{"身份证号不能为空！", "110101199001011234"}};
		int[] ids = {R.id.et_phone, R.id.et_email, R.id.et_name, R.id.et_cardid};
		// Each round taps apply with the next field still empty, checks its toast, then fills that
		// field, in the order phone, email, name, id card.
		for (int i = 0; i < ids.length; i++) {
			click(detail, R.id.btn_apply);
			assertEquals(fields[i][0], ShadowToast.getTextOfLatestToast());
			type(detail, ids[i], fields[i][1]);
		}
		ViewGroup members = detail.findViewById(R.id.addmember_group);
		// Five member rows are the most allowed, so the sixth tap is refused and the row count
		// stays 5.
		for (int i = 0; i < 5; i++) {
			click(detail, R.id.addmember);
		}
		assertEquals("报名人5", text(members.getChildAt(4), R.id.addmember_title));
		click(detail, R.id.addmember);
		assertEquals("已达最大报名人数", ShadowToast.getTextOfLatestToast());
		assertEquals(5, members.getChildCount());
		// The number of WeChat requests so far, to show that the on-site card sends none.
		int sent = WXAPIFactory.getSentRequests().size();

		// Choosing the on-site card takes payment out of the WeChat flow.
		click(detail, R.id.tv_spotcard);
		click(detail, R.id.btn_apply);
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		follow(HomeActivity.class);
		assertEquals("公司将在24小时内审核通过方能选择教练", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// With the on-site card, the order is approved at once and the trainee counts as signed
		// up.
		State.Order order = server.state().orders.get(0);
		assertEquals("approved", order.state);
		assertEquals("3800.00", order.amount.toPlainString()); // the blank rows are not counted
		assertTrue(server.state().userByPhone(PHONE).signup);
		assertEquals(sent, WXAPIFactory.getSentRequests().size());
	}

	/** Types the key on SearchActivity and hands its answer back to the course list. */
	static void search(RegistrationActivity reg, String key) {
		click(reg, R.id.search);
		// Peeked, not taken, so follow() can still start SearchActivity from it. The intent is
		// kept as the request that the result answers.
		Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		SearchActivity search = follow(SearchActivity.class);
		type(search, R.id.et_search, key);
		click(search, R.id.btn_search);
		assertTrue(search.isFinishing());
		// Hands the search's result code and intent back to the course list, which then filters by
		// the key.
		shadowOf(reg).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
	}
}
