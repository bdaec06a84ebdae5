/*
 * Covers three profile rows: points and their rules, feedback, and the push switch. Each page is
 * opened through openRow() into MeContainerActivity after a fresh login. setUp creates a trainee
 * with C1 whose record the tests set before the page loads and read afterwards. turned() rebuilds
 * a page the way a rotation does, to check that a recreated page holds a single fragment.
 */
package com.oblevik.learntodrive.trainee.me;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Jobs 23-25 from the trainee's profile tab: points and their rules, feedback, push setting. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRowsTest {

	StubServer server;
	State.User me;

	@Before
	public void setUp() throws Exception {
		server = server();
		me = trainee(server, "13800000001", "C1");
	}

	/** Logs in, opens the profile tab, waits for the profile to load and taps the row. */
	MeContainerActivity openRow(int rowId) {
		HomeActivity home = login("13800000001", "123456");
		click(home, R.id.home_tab2);
		// The score label filling in marks the profile as loaded. Rows are tapped only after that.
		await(() -> text(home, R.id.tv_score).startsWith("积分："));
		click(home, rowId);
		return follow(MeContainerActivity.class);
	}

	@Test
	public void job23_viewPointsAndTheRules() {
		me.points = 50;
		State.Ledger row = new State.Ledger();
		row.userid = me.tid;
		row.brief = "邀请好友注册";
		row.amount = "50";
		row.remainder = "50";
		row.time = 1704067200000L;
		server.state().pointsLedger.add(row);

		MeContainerActivity page = openRow(R.id.view_score);
		assertEquals("我的积分", text(page, R.id.titleView));
		await(() -> text(page, R.id.text1).equals("积分：50"));
		ListView list = page.findViewById(R.id.list);
		// Position 0 is the header with the total, so the first ledger entry is the view at
		// position 1.
		View item = list.getAdapter().getView(1, null, list);
		assertEquals("邀请好友注册", text(item, R.id.title));
		// The amount 50 is shown with the unit 分, and the remainder with its label.
		assertEquals("50分", text(item, R.id.score1));
		assertEquals("剩余积分：50", text(item, R.id.score2));

		assertEquals(View.VISIBLE, page.findViewById(R.id.rightView).getVisibility());
		assertEquals("规则", text(page, R.id.rightText));
		click(page, R.id.rightView);
		MeContainerActivity2 rules = follow(MeContainerActivity2.class);
		assertEquals("积分规则", text(rules, R.id.titleView));
		// Only the opening words of the rules text are checked.
		assertTrue(text(rules, R.id.text1).startsWith("Lorem ipsum"));

		// Turning the screen remakes each page from its saved state: one page each, the rules button still works.
		MeContainerActivity page2 = turned(page);
		// The fragment container has exactly one child, so recreating did not stack a second page
		// on the restored one.
		assertEquals(1, ((ViewGroup) page2.findViewById(R.id.fragment)).getChildCount());
		click(page2, R.id.rightView);
		MeContainerActivity2 rules2 = turned(follow(MeContainerActivity2.class));
		assertEquals(1, ((ViewGroup) rules2.findViewById(R.id.fragment)).getChildCount());
	}

	/** A page started again from its intent, then recreated as a turned screen does it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T turned(T page) {
		// Builds a new instance from the same intent and runs it to resumed. recreate() then saves
		// and restores its state as a configuration change does.
		return Robolectric.buildActivity((Class<T>) page.getClass(), page.getIntent()).setup().recreate().get();
	}

	@Test
	public void job24_sendFeedback() {
		MeContainerActivity page = openRow(R.id.view_feedback);
		assertEquals("意见反馈", text(page, R.id.titleView));
		// Empty feedback is refused with a toast.
		click(page, R.id.btn_submit);
		assertEquals("请填写您的意见", ShadowToast.getTextOfLatestToast());

		type(page, R.id.et_feedback, "希望增加周末的练车时段");
		assertEquals("反馈成功!", toastAfter(() -> click(page, R.id.btn_submit)));
		assertTrue(page.isFinishing());
		assertEquals(1, server.state().feedback.size());
		assertEquals(me.tid, server.state().feedback.get(0).userid);
		assertEquals("希望增加周末的练车时段", server.state().feedback.get(0).comment);
	}

	@Test
	public void job25_turnPushOnAndOff() {
		// Push starts off as the string "0". Each tap flips the server's value and the switch
		// together.
		me.pushenable = "0";
		MeContainerActivity page = openRow(R.id.view_setpush);
		Switch push = page.findViewById(R.id.switch1);
		assertFalse(push.isChecked());

		assertEquals("设置成功!", toastAfter(() -> click(page, R.id.switch1)));
		assertEquals("1", me.pushenable);
		assertTrue(push.isChecked());

		assertEquals("设置成功!", toastAfter(() -> click(page, R.id.switch1)));
		assertEquals("0", me.pushenable);
	}
}
