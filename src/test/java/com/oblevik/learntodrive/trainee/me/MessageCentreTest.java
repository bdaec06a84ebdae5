/*
 * Checks that the message centre lists messages cached in the local database together with ones
 * fetched from the stub server. It also checks that both the trainee's profile row and the coach
 * dashboard open the centre. setUp drops the local Message table so each test starts from an empty
 * cache. send() seeds server messages addressed to a user id. Fetched messages are marked
 * delivered on the server and saved locally, which the tests check through MessageStore.
 */
package com.oblevik.learntodrive.trainee.me;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.MessageList.Message;
import com.oblevik.learntodrive.trainee.store.MessageStore;
import com.oblevik.storage.db.helper.DbHelper;
import com.oblevik.widget.pullrefresh.PullRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/** Job 40: the message centre, from the trainee's profile row and from the coach dashboard. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
		// Without this, messages cached by an earlier test would add rows to the lists being
		// counted.
		new DbHelper().dropTable(Message.class);
	}

	/**
	 * The content is derived from the title: title 预约成功 gives content 预约成功的内容, which the row's
	 * brief line shows.
	 */
	private State.Message send(String userid, String tid, String title) {
		State.Message m = new State.Message();
		m.tid = tid;
		m.userid = userid;
		m.title = title;
		m.sender = "系统";
		m.content = title + "的内容";
		m.time = System.currentTimeMillis();
		server.state().messages.add(m);
		return m;
	}

	private static TextView row(ListView list, int i, int id) {
		// Builds a fresh row view from the adapter instead of reading a laid-out child, so no
		// layout pass is needed.
		return list.getAdapter().getView(i, null, list).findViewById(id);
	}

	private MeContainerActivity openedCentre() {
		MeContainerActivity centre = follow(MeContainerActivity.class);
		assertEquals("消息中心", text(centre, R.id.titleView));
		return centre;
	}

	@Test
	public void traineeReadsCachedAndNewMessages() throws Exception {
		addCoachedTrainee("13800000001");
		State.Message fresh = send("T13800000001", "M2", "预约成功");
		// An old message with time 1 is cached locally before login. It must list after the fresh
		// server message.
		new MessageStore().saveMessage(new Gson().fromJson("{tid:'M1',title:'旧消息',sender:'系统',time:1}", Message.class));
		HomeActivity home = login("13800000001", "123456");
		// An undelivered server message lights the tab dot at login. Opening the message row then
		// clears both dots.
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_tab2_dot).getVisibility());
		click(home, R.id.home_tab2);
		assertEquals(View.VISIBLE, home.findViewById(R.id.small_red_dot_message).getVisibility());
		click(home, R.id.view_message);
		assertEquals(View.GONE, home.findViewById(R.id.small_red_dot_message).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.home_tab2_dot).getVisibility());

		ListView list = openedCentre().findViewById(R.id.list);
		// One server message plus one cached message gives two rows, newest first.
		await(() -> list.getAdapter().getCount() == 2);
		assertEquals("预约成功", row(list, 0, R.id.tv_title).getText().toString());
		assertEquals("预约成功的内容", row(list, 0, R.id.tv_brief).getText().toString());
		assertEquals("旧消息", row(list, 1, R.id.tv_title).getText().toString());
		assertTrue(fresh.delivered);
		// The fetched message is now in the local cache too, beside the old one.
		assertEquals(2, new MessageStore().loadMessages().size());

		// Tapping a row marks it read: its title turns grey while the other row stays black.
		list.performItemClick(null, 0, 0);
		assertEquals(Color.parseColor("#919191"), row(list, 0, R.id.tv_title).getCurrentTextColor());
		assertEquals(Color.BLACK, row(list, 1, R.id.tv_title).getCurrentTextColor());
	}

	@Test
	public void coachOpensTheMessagesFromTheDashboard() {
		send("C1", "M3", "学员签到");
		HomeActivity home = login("13900000001", "123456");
		// The dashboard list sits inside a pull-refresh wrapper, whose inner ListView holds the
		// rows.
		ListView rows = ((PullRefreshListView) home.findViewById(R.id.list)).getRefreshableView();
		await(() -> rows.getAdapter() != null);
		// Row 3 of the dashboard is the message summary: sender, then title, then the content in
		// brackets.
		View info = rows.getAdapter().getView(3, null, rows);
		assertEquals("系统学员签到【学员签到的内容】", ((TextView) info.findViewById(R.id.text1)).getText().toString());
		info.findViewById(R.id.all).performClick();

		ListView list = openedCentre().findViewById(R.id.list);
		await(() -> list.getAdapter().getCount() == 1);
		assertEquals("学员签到", row(list, 0, R.id.tv_title).getText().toString());
		assertTrue(server.state().messages.get(0).delivered);
		assertEquals(1, new MessageStore().loadMessages().size());
	}
}
