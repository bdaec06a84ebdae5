/*
 * Tests how a trainee finds and picks a coach. A fixed location fix is set before login to steer
 * the default order, then the coach list is re-sorted by price and filtered through the search
 * screen, whose result is passed back by hand. Picking a coach either shows a confirming dialog
 * or, when a coach is already saved, opens the coach's detail at once.
 */
package com.oblevik.learntodrive.trainee;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.trainee.coach.CoachDetailActivity;
import com.oblevik.learntodrive.trainee.coach.SearchCoachActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Job 10: find a coach (sort, filter) and choose one. */
@RunWith(RobolectricTestRunner.class)
public class CoachChoiceTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
	}

	@After
	public void tearDown() {
		// The fix is cleared after each test, so a position set in one test does not affect
		// another.
		LocationClient.giveFix(null);
	}

	/**
	 * Header rows are skipped, and each remaining item is drawn with a null convertView, so names
	 * come from the adapter's current data, not from on-screen children.
	 */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
			names.add(text(list.getAdapter().getView(i, null, list), R.id.name));
		}
		return names;
	}

	@Test
	public void traineeSortsFiltersAndChoosesACoach() {
		// With this position, coach C2 comes first in the default order; sorting by price then
		// puts C1 first.
		BDLocation nearC2 = new BDLocation();
		nearC2.setLatitude(39.96);
		nearC2.setLongitude(116.30);
		LocationClient.giveFix(nearC2);
		// The last argument is the saved coach id, empty here, so choosing a coach goes through
		// the dialog.
		HomeActivity home = Trainee.login(server, true, "Planned", "");
		Trainee.tap(home, R.id.grid, android.R.id.text1, "约车");
		CoachFragmentActivity coaches = follow(CoachFragmentActivity.class);
		ListView list = coaches.findViewById(R.id.list);
		await(() -> names(list).equals(List.of("李秀梅", "王建国")));
		click(list, R.id.btn_price);
		await(() -> names(list).equals(List.of("王建国", "李秀梅")));

		click(list, R.id.btn_select);
		SearchCoachActivity search = follow(SearchCoachActivity.class);
		click(search, R.id.rightButton);
		click(search, R.id.btn_ok);
		// Robolectric does not return a finished activity's result by itself, so the search
		// screen's code and intent are handed to the list here.
		shadowOf(coaches).receiveResult(new Intent(coaches, SearchCoachActivity.class),
				shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		await(() -> names(list).equals(List.of("李秀梅")));

		Trainee.tap(coaches, R.id.list, R.id.name, "李秀梅");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("您确定要选择该教练学车吗？"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// An always-true await only lets queued work finish after the confirm click.
		await(() -> true);
		assertEquals("C2", UserPrefs.getCoachId());
		// After choosing, C2 is kept in the prefs while the server's record for the trainee still
		// has an empty coach id.
		assertEquals("", server.state().userByPhone(Trainee.PHONE).coachtid);
		CoachDetailActivity detail = follow(CoachDetailActivity.class);
		await(() -> text(detail, R.id.tv_name).equals("李秀梅"));
	}

	@Test
	public void savedCoachSkipsTheDialogAndNoMatchKeepsTheList() {
		HomeActivity home = Trainee.login(server, true, "Planned", "C1");
		click(home, R.id.home_tab1);
		ListView list = home.getSupportFragmentManager().findFragmentByTag("home_tab1").getView().findViewById(R.id.list);
		await(() -> names(list).size() == 2);
		click(list, R.id.btn_select);
		SearchCoachActivity search = follow(SearchCoachActivity.class);
		type(search, R.id.et_name, "赵");
		click(search, R.id.btn_ok);
		// A search with no match shows a toast and leaves the earlier order in place.
		assertEquals("没有搜索到数据", toastAfter(() -> shadowOf(home).receiveResult(
				new Intent(home, SearchCoachActivity.class), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent())));
		assertEquals(List.of("王建国", "李秀梅"), names(list));

		Trainee.tap(list, R.id.list, R.id.name, "李秀梅");
		// With C1 already saved, tapping a coach skips the dialog and opens the detail screen with
		// that coach's id, leaving the saved coach unchanged.
		assertEquals("C2", follow(CoachDetailActivity.class).getIntent().getStringExtra("coach_id"));
		assertEquals("C1", UserPrefs.getCoachId());
	}
}
