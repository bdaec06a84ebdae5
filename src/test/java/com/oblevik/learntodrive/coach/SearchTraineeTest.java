/*
 * Follows one slot from the course manager, through the trainee picker and its keyword search,
 * back to a submitted order. Trainees and results travel between the screens through giveBack. The
 * final checks read the single order that the stub server holds.
 */
package com.oblevik.learntodrive.coach;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.trainee.registration.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Job 29: pick trainees for a slot, then open the slot for them and a subject (job 28). */
@RunWith(RobolectricTestRunner.class)
public class SearchTraineeTest {

	@Test
	public void searchPickAndOpenTheSlotForThem() throws Exception {
		StubServer server = server();
		CoachSetup.trainee(server, "T1", "小明");
		CoachSetup.trainee(server, "T2", "小红");
		CoachSetup.tap(login("13900000001", "123456"), R.id.view1);
		CourseManagerActivity cm = follow(CourseManagerActivity.class);
		GridView today = CourseManagerTest.grid(cm, 0);
		// Grid position 3 is hour 11, because the grid starts at 08:00 with one hour per cell.
		today.performItemClick(today.getChildAt(3), 3, 3);
		assertEquals("时间：11:00-12:00", text(cm, R.id.tv_time));
		click(cm, R.id.tv_empty_trainee);

		SearchTraineeActivity picker = follow(SearchTraineeActivity.class);
		ExpandableListView list = picker.listView;
		// Two group rows come before the trainees, so two trainees make four children.
		await(() -> list.getChildCount() == 4);
		assertEquals("最近搜索 我的学员 小明 小红", rows(list));
		click(picker, R.id.search);
		SearchActivity search = follow(SearchActivity.class);
		click(search, R.id.btn_search);
		// An empty keyword is refused before any search runs.
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		type(search, R.id.et_search, "小红");
		click(search, R.id.btn_search);
		CoachSetup.giveBack(picker, search);
		// The search result replaces the picker's list, leaving the two group rows and 小红.
		await(() -> list.getChildCount() == 3);
		assertEquals("最近搜索 我的学员 小红", rows(list));
		list.performItemClick(list.getChildAt(2), 2, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// the tapped row, under the two group rows, is the one checked and marked
		assertTrue(list.isItemChecked(2));
		assertTrue(list.getChildAt(2).findViewById(R.id.text1).isSelected());
		click(picker, R.id.rightView);
		CoachSetup.giveBack(cm, picker);
		assertEquals("小红", text(cm, R.id.tv_trainee));

		// a later pick confirmed with no one checked keeps 小红, on screen and in the submit
		click(cm, R.id.iv_more);
		SearchTraineeActivity again = follow(SearchTraineeActivity.class);
		await(() -> again.listView.getChildCount() == 4);
		click(again, R.id.rightView);
		CoachSetup.giveBack(cm, again);
		assertEquals("小红", text(cm, R.id.tv_trainee));

		// With subjects loaded, the project field opens a bottom sheet, and pickInSheet chooses a
		// row in it by label.
		click(cm, R.id.tv_project);
		CoachSetup.pickInSheet("科目三");
		assertEquals("设置成功", CoachSetup.toastOf(cm, R.id.btn_submit));
		State.Order o = server.state().orders.get(0);
		assertEquals(1, server.state().orders.size());
		// Opening the slot for a picked trainee yields an order in state awaiting, with the
		// subject chosen in the sheet.
		assertEquals("T2 awaiting 科目三", o.traineeid + " " + o.state + " " + o.item);
		assertTrue(o.slotid.endsWith("_11"));
	}

	/**
	 * Joins the text1 of each child that is currently laid out, with single spaces, so only
	 * visible rows count.
	 */
	static String rows(ExpandableListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			b.append(i == 0 ? "" : " ").append(text(list.getChildAt(i), R.id.text1));
		}
		return b.toString();
	}
}
