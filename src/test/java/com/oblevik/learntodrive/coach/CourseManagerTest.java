/*
 * Exercises the coach's course manager: the day grid of hourly slots, the slot panel with its
 * comment and trainee fields, and the batch settings screen with a by-date page and a by-week
 * page. Bookings and trainees are put straight into the stub server's state before login. The
 * checks afterwards read that same state, mostly slot open flags through open(). The grid, page
 * and tab helpers wait on asynchronous loads, because the screens fetch slots and subjects after
 * they start.
 */
package com.oblevik.learntodrive.coach;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.oblevik.learntodrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubserver.State;
import stubserver.StubServer;

/** Job 28: manage the day's course slots and the batch settings. */
@RunWith(RobolectricTestRunner.class)
public class CourseManagerTest {

	@Test
	public void closeABookedSlotWithAComment() throws Exception {
		StubServer server = server();
		State.User t = CoachSetup.trainee(server, "T1", "小明");
		State.Order o = CoachSetup.book(server, t, 10, "confirmed");
		CoachSetup.tap(login("13900000001", "123456"), R.id.view1);
		CourseManagerActivity cm = follow(CourseManagerActivity.class);
		GridView today = grid(cm, 0);
		assertEquals("08:00-09:00", text(today.getChildAt(0), R.id.text1));
		assertEquals("可预约", text(today.getChildAt(0), R.id.text2));
		// The grid starts at 08:00 with one hour per cell, so the booking at hour 10 sits at
		// position 2.
		assertEquals("小明", text(today.getChildAt(2), R.id.text2));

		today.performItemClick(today.getChildAt(2), 2, 2);
		assertEquals("时间：10:00-11:00\n姓名：小明\n手机：13800000001\n项目：科目二\n课时价：100.00", text(cm, R.id.tv_info));
		click(cm, R.id.tv_disable);
		type(cm, R.id.et_comment, "教练有事");
		assertEquals("设置成功", CoachSetup.toastOf(cm, R.id.btn_submit));
		assertTrue(cm.isFinishing());
		// Closing a booked slot also cancels its order and sends the trainee a message that
		// carries the comment.
		assertFalse(server.state().slots.get(o.slotid).open);
		assertEquals("cancelled", o.state);
		assertTrue(server.state().messages.stream().anyMatch(m -> m.userid.equals("T1") && m.content.contains("教练有事")));
	}

	@Test
	public void aSaveAfterTheSessionExpiredLogsInAgainAndIsSent() throws Exception {
		StubServer server = server();
		CoachSetup.tap(login("13900000001", "123456"), R.id.view1);
		CourseManagerActivity cm = follow(CourseManagerActivity.class);
		GridView today = grid(cm, 0);
		today.performItemClick(today.getChildAt(0), 0, 0);
		// Clearing the tokens before the submit drops the session. The token count checked
		// afterwards shows that the app logged in again, leaving exactly one token.
		server.state().tokens.clear();
		click(cm, R.id.tv_disable);
		assertEquals("设置成功", CoachSetup.toastOf(cm, R.id.btn_submit));
		// Position 0 was disabled, so the 08 slot is closed while 09 stays open; open() lists the
		// flags in the order of the hours passed.
		assertEquals("true false", open(server, LocalDate.now(), 9, 8));
		assertEquals(1, server.state().tokens.size());
	}

	@Test
	public void messagesWithoutASlotOrSubjects() throws Exception {
		server().state().subjects.clear();
		CoachSetup.tap(login("13900000001", "123456"), R.id.view1);
		CourseManagerActivity cm = follow(CourseManagerActivity.class);
		// subjects becomes non-null once the subject load answers, here with an empty list, and by
		// then the empty-list toast has been shown.
		await(() -> cm.subjects != null);
		assertEquals("科目列表为空", ShadowToast.getTextOfLatestToast());
		click(cm, R.id.btn_submit);
		assertEquals("请选择相应的班次", ShadowToast.getTextOfLatestToast());
		click(cm, R.id.tv_project);
		assertEquals("没有可选的项目", ShadowToast.getTextOfLatestToast());
		GridView today = grid(cm, 0);
		today.performItemClick(today.getChildAt(0), 0, 0);
		assertEquals("时间：08:00-09:00", text(cm, R.id.tv_time));
	}

	@Test
	public void batchSettingsByDateAndByWeek() throws Exception {
		StubServer server = server();
		CoachSetup.tap(login("13900000001", "123456"), R.id.view1);
		CourseManagerActivity cm = follow(CourseManagerActivity.class);
		click(cm, R.id.rightView);
		BatchSettingsActivity batch = follow(BatchSettingsActivity.class);
		BatchSettingsFragment byDate = page(batch, 0), byWeek = page(batch, 1);
		pick(byDate, R.id.tv_time_start, "10点");
		pick(byDate, R.id.tv_time_end, "12点");
		click(byDate.getView(), R.id.tv_disable);
		assertEquals("设置成功", CoachSetup.toastOf(byDate.getView(), R.id.btn_submit));
		LocalDate today = LocalDate.now();
		// The range 10点 to 12点 closed hours 10 and 11 but left 12 open, so the end hour is not
		// included; hour 9 lies outside the range.
		assertEquals("open 9-12", "true false false true", open(server, today, 9, 10, 11, 12));

		// week mode starts with today's weekday in its fields, which a submit sends as it is
		assertEquals(byWeek.weeks.get(today.getDayOfWeek().getValue() - 1), text(byWeek.getView(), R.id.tv_month_start));
		assertEquals("设置成功", CoachSetup.toastOf(byWeek.getView(), R.id.btn_submit));
		pick(byWeek, R.id.tv_month_start, "星期一");
		pick(byWeek, R.id.tv_month_end, "星期日");
		pick(byWeek, R.id.tv_time_start, "8点");
		pick(byWeek, R.id.tv_time_end, "9点");
		click(byWeek.getView(), R.id.tv_disable);
		assertEquals("设置成功", CoachSetup.toastOf(byWeek.getView(), R.id.btn_submit));
		// Monday to Sunday covers every weekday, so the day a week ahead is affected, and with 8点
		// to 9点 only hour 8 is closed.
		assertEquals("open at 8 and 9 in a week", "false true", open(server, today.plusDays(7), 8, 9));
	}

	@Test
	public void batchTraineesStayWhenALaterPickReturnsNone() throws Exception {
		StubServer server = server();
		CoachSetup.trainee(server, "T1", "小明");
		CoachSetup.tap(login("13900000001", "123456"), R.id.view1);
		click(follow(CourseManagerActivity.class), R.id.rightView);
		BatchSettingsActivity batch = follow(BatchSettingsActivity.class);
		BatchSettingsFragment byDate = page(batch, 0);
		pick(byDate, R.id.tv_time_start, "10点");
		pick(byDate, R.id.tv_time_end, "11点");
		click(byDate.getView(), R.id.tv_empty_trainee);
		SearchTraineeActivity picker = follow(SearchTraineeActivity.class);
		await(() -> picker.listView.getChildCount() == 3);
		// The picker shows two group rows before the trainees, so child 2 is 小明.
		picker.listView.performItemClick(picker.listView.getChildAt(2), 2, 0);
		click(picker, R.id.rightView);
		CoachSetup.giveBack(batch, picker);

		// a later pick confirmed with no one checked keeps 小明, on screen and in the submit
		click(byDate.getView(), R.id.iv_more);
		SearchTraineeActivity again = follow(SearchTraineeActivity.class);
		await(() -> again.listView.getChildCount() == 3);
		click(again, R.id.rightView);
		CoachSetup.giveBack(batch, again);
		assertEquals("小明", text(byDate.getView(), R.id.tv_trainee));
		assertEquals("设置成功", CoachSetup.toastOf(byDate.getView(), R.id.btn_submit));
		// Hours 10 to 11 cover a single hour, so the submit creates one order, for the trainee
		// that was kept.
		assertEquals(1, server.state().orders.size());
		assertEquals("T1", server.state().orders.get(0).traineeid);
	}

	/**
	 * FragmentPagerAdapter tags page i as android:switcher:<pager id>:i, so the page is looked up
	 * by that tag. The lookup is repeated after the wait because the await lambda cannot return
	 * the fragment. Waiting for subjects means the page's subject load has answered before a test
	 * uses it.
	 */
	static BatchSettingsFragment page(BatchSettingsActivity a, int i) {
		await(() -> a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i) != null);
		BatchSettingsFragment f = (BatchSettingsFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
		await(() -> f.subjects != null);
		return f;
	}

	/** Opens the field's drop-down and picks the option. */
	static void pick(BatchSettingsFragment f, int field, String option) {
		click(f.getView(), field);
		ListView list = f.popup.getContentView().findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (option.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
				assertEquals(option, text(f.getView(), field));
				return;
			}
		}
		fail("no " + option);
	}

	/**
	 * Builds each slot id as C1_<yyyyMMdd>_<two-digit hour>, so hour 9 ends in _09, and joins the
	 * open flags with single spaces. A slot that is missing from the state throws a
	 * NullPointerException, so only hours the server already holds may be asked for.
	 */
	static String open(StubServer server, LocalDate day, int... hours) {
		StringBuilder b = new StringBuilder();
		for (int h : hours) {
			String id = "C1_" + day.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("_%02d", h);
			b.append(b.length() == 0 ? "" : " ").append(server.state().slots.get(id).open);
		}
		return b.toString();
	}

	/** The grid of the day tab (0 today), once its slots and the subjects have loaded. */
	static GridView grid(CourseManagerActivity cm, int day) {
		// tab() returns null until the page has a view, so this poll never reads the layout of an
		// unattached fragment.
		await(() -> cm.subjects != null && tab(cm, day) != null && ((GridView) tab(cm, day).getView().findViewById(R.id.grid)).getChildCount() > 0);
		return (GridView) tab(cm, day).getView().findViewById(R.id.grid);
	}

	static Fragment tab(CourseManagerActivity cm, int day) {
		Fragment f = cm.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + day);
		return f == null || f.getView() == null ? null : f;
	}
}
