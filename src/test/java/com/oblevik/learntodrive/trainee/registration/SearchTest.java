/*
 * Drives the search screen under Robolectric in two flows. In the first, a trainee filters the
 * course list, clears the search history and opens the course agreement. In the second, a coach
 * filters the trainee picker. Both flows reach SearchActivity through openSearch, which keeps the
 * launching intent in request. They then call search, which hands the search screen's result back
 * to the opener with that same intent.
 */
package com.oblevik.learntodrive.trainee.registration;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.SimpleTextActivity;
import com.oblevik.learntodrive.coach.BatchSettingsActivity;
import com.oblevik.learntodrive.coach.CourseManagerActivity;
import com.oblevik.learntodrive.coach.SearchTraineeActivity;
import com.oblevik.learntodrive.model.trainee.TraineeList;
import com.oblevik.learntodrive.trainee.store.SearchClassStore;
import com.oblevik.widget.pullrefresh.PullRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Job 41: the search screen for courses and for trainees, and the agreement texts. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	StubServer server;
	/**
	 * This is the intent of the latest openSearch call; search must follow openSearch on the same
	 * opener, because receiveResult pairs the result with this intent.
	 */
	Intent request;

	@Before
	public void setUp() throws Exception {
		server = server();
		// Course-search history is stored between tests; without clearing it, the tv_clear GONE
		// check and the one-row history count would fail.
		new SearchClassStore().clear();
	}

	private SearchActivity openSearch(Activity from) {
		click(from, R.id.search);
		request = shadowOf(from).getNextStartedActivityForResult().intent;
		return start(SearchActivity.class, request);
	}

	/** Searches for the key; the search screen hands it back to the screen that opened it. */
	private void search(Activity from, SearchActivity search, String key) {
		// An empty field is rejected with a toast before anything is typed, so every search also
		// checks the empty-key case.
		assertEquals("请输入搜索关键字", toastAfter(() -> click(search, R.id.btn_search)));
		type(search, R.id.et_search, key);
		click(search, R.id.btn_search);
		assertTrue(search.isFinishing());
		// Robolectric does not deliver results by itself; this hands the finished screen's result
		// intent to the opener as RESULT_OK.
		shadowOf(from).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
	}

	private static String row(ListView list, int i, int id) {
		// Builds a fresh row view from the adapter instead of reading an on-screen child, so it
		// works before layout; the view with the given id must be a TextView.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void traineeSearchesCoursesKeepsHistoryAndReadsTheProtocol() {
		addCoachedTrainee("13800000001");
		HomeActivity home = login("13800000001", "123456");
		((GridView) home.findViewById(R.id.grid)).performItemClick(null, 0, 0);
		RegistrationActivity reg = follow(RegistrationActivity.class);
		ListView courses = reg.findViewById(R.id.list);
		// Two courses are listed before filtering; the search for 周末 below must cut this to one.
		await(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == 2);

		SearchActivity search = openSearch(reg);
		assertEquals(View.GONE, search.findViewById(R.id.tv_clear).getVisibility());
		search(reg, search, "周末");
		await(() -> courses.getAdapter().getCount() == 1);
		assertEquals("C2自动挡周末班", row(courses, 0, R.id.title));

		// A second open shows the key just searched as the only history row.
		search = openSearch(reg);
		ListView history = search.findViewById(R.id.list);
		assertEquals(1, history.getAdapter().getCount());
		assertEquals("周末", row(history, 0, R.id.search));
		click(search, R.id.tv_clear);
		assertEquals(0, history.getAdapter().getCount());
		assertEquals(View.GONE, search.findViewById(R.id.tv_clear).getVisibility());
		// Clearing also empties the stored history, not only the list on screen.
		assertTrue(new SearchClassStore().load().isEmpty());

		// The course list still holds the filtered result, so row 0 is the course matched above.
		courses.performItemClick(null, 0, 0);
		RegistrationClassActivity course = follow(RegistrationClassActivity.class);
		click(course, R.id.tv_protocol);
		SimpleTextActivity protocol = follow(SimpleTextActivity.class);
		assertEquals("《报名学车协议》", text(protocol, R.id.titleView));
		assertTrue(text(protocol, R.id.simpletext_content).startsWith("报名学车协议"));
	}

	@Test
	public void coachSearchesTrainees() {
		addCoachedTrainee("13800000001");
		addCoachedTrainee("13800000002");
		// Logs in with the coach's number; the picker below waits until its group 1 lists both
		// trainees added above.
		HomeActivity home = login("13900000001", "123456");
		ListView rows = ((PullRefreshListView) home.findViewById(R.id.list)).getRefreshableView();
		await(() -> rows.getAdapter() != null);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.view1).performClick();
		click(follow(CourseManagerActivity.class), R.id.rightView);
		click(follow(BatchSettingsActivity.class), R.id.tv_empty_trainee);
		SearchTraineeActivity picker = follow(SearchTraineeActivity.class);
		ExpandableListView groups = picker.findViewById(R.id.list);
		await(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getChildrenCount(1) == 2);

		SearchActivity search = openSearch(picker);
		assertEquals(View.GONE, search.findViewById(R.id.tv_clear).getVisibility());
		// With key 0002, only 13800000002 should remain, and its tid is that number prefixed by T.
		search(picker, search, "0002");
		await(() -> groups.getExpandableListAdapter().getChildrenCount(1) == 1);
		assertEquals("T13800000002", ((TraineeList.Trainee) groups.getExpandableListAdapter().getChild(1, 0)).tid);
	}
}
