/*
 * Handles two pending bookings from the coach's to-do list: one is approved through a confirm
 * dialog, and the other is rejected with a written reason on a separate screen. Tab 0 of the list
 * holds pending to-dos and tab 1 holds handled ones. list() waits for a tab's rows, and row()
 * finds one row by its trainee label. The outcomes are checked both on screen and in the orders
 * and to-dos of the stub server's state.
 */
package com.oblevik.learntodrive.coach;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Job 31: handle to-dos (the bookings set up through server.state()). */
@RunWith(RobolectricTestRunner.class)
public class TodoTest {

	@Test
	public void approveOneBookingAndRejectAnother() throws Exception {
		StubServer server = server();
		State.Order a = CoachSetup.book(server, CoachSetup.trainee(server, "T1", "小明"), 10, "pending");
		State.Order b = CoachSetup.book(server, CoachSetup.trainee(server, "T2", "小红"), 11, "pending");
		HomeActivity home = login("13900000001", "123456");
		CoachSetup.tap(home, R.id.all);
		TodoListActivity todos = follow(TodoListActivity.class);
		ListView pending = list(todos, 0);
		View ming = row(pending, "学员：小明");
		assertEquals("预约", text(ming, R.id.text3));

		// approving asks first
		click(ming, R.id.btn_ok);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认同意吗？", shadowOf(dialog).getMessage().toString());
		// Reset, so that the wait below ends on the toast from this approval and not on an earlier
		// one.
		ShadowToast.reset();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
		assertEquals("confirmed", a.state);

		// rejecting needs a reason
		click(row(pending, "学员：小红"), R.id.btn_cancel);
		TodoHandActivity hand = follow(TodoHandActivity.class);
		assertEquals("请填写驳回意见", text(hand, R.id.titleView));
		click(hand, R.id.btn_submit);
		assertEquals("请填写您的审批意见", ShadowToast.getTextOfLatestToast());
		type(hand, R.id.edit1, "时间冲突");
		assertEquals("审批成功", CoachSetup.toastOf(hand, R.id.btn_submit));
		CoachSetup.giveBack(todos, hand);
		assertEquals("rejected", b.state);
		// the list loaded again after the reject has no pending row left
		CoachTodoFragment f = (CoachTodoFragment) todos.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
		await(() -> f.todos.isEmpty());
		assertEquals(0, pending.getChildCount());
		State.Todo t = server.state().todos.get(1);
		assertEquals("REJECT 时间冲突", t.status + " " + t.comment);

		// both show as handled when the list is opened again
		CoachSetup.tap(home, R.id.all);
		// Reopening the list starts a fresh activity, whose handled tab shows both rows.
		ListView done = list(follow(TodoListActivity.class), 1);
		assertEquals("已同意", text(row(done, "学员：小明"), R.id.btn_ok));
		assertEquals("已驳回", text(row(done, "学员：小红"), R.id.btn_cancel));
		assertFalse(row(done, "学员：小红").findViewById(R.id.btn_ok).isEnabled());
	}

	static ListView list(TodoListActivity a, int tab) {
		// Polls until the tab's fragment is attached, has a view and its list has laid out rows.
		// It then looks the fragment up again by the pager's tag to return the list.
		await(() -> {
			CoachTodoFragment f = (CoachTodoFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
			return f != null && f.getView() != null && ((ListView) f.getView().findViewById(R.id.list)).getChildCount() > 0;
		});
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).getView().findViewById(R.id.list);
	}

	/**
	 * Searches only the rows currently laid out and matches text1 exactly; a missing row fails the
	 * test with an AssertionError.
	 */
	static View row(ListView list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (name.equals(text(list.getChildAt(i), R.id.text1))) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no " + name);
	}
}
