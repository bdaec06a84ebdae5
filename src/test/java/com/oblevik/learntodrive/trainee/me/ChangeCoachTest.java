package com.oblevik.learntodrive.trainee.me;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Job 22: a trainee asks to change coach, from the profile tab's coach picker. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCoachTest {

	StubServer server;
	State.User me;

	@Before
	public void setUp() throws Exception {
		server = server();
		// The trainee starts with C1 as coach, which the first test checks is still true after the
		// request.
		me = trainee(server, "13800000001", "C1");
	}

	@Test
	public void job22_changeCoach() {
		HomeActivity home = login("13800000001", "123456");
		click(home, R.id.home_tab2);
		click(home, R.id.view_changecoach);
		MeContainerActivity picker = follow(MeContainerActivity.class);
		assertEquals("更换教练", text(picker, R.id.titleView));
		tapItem(picker.findViewById(R.id.list), R.id.name, "李秀梅");

		MeContainerActivity2 page = follow(MeContainerActivity2.class);
		assertEquals("更换教练", text(page, R.id.titleView));
		await(() -> text(page, R.id.tv_name).equals("李秀梅"));
		assertEquals("手机号码：13900000002", text(page, R.id.tv_phone));
		click(page, R.id.btn_submit);
		assertEquals("请输入变更原因，以便我们更好的改善！", ShadowToast.getTextOfLatestToast());
		assertTrue(server.state().todos.isEmpty());

		type(page, R.id.et_changecoach, "练车时间对不上");
		// A request with a reason succeeds and takes the trainee back to Home.
		assertEquals("已申请更换教练!", toastAfter(() -> click(page, R.id.btn_submit)));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, server.state().todos.size());
		State.Todo todo = server.state().todos.get(0);
		assertEquals("C2", todo.coachid);
		assertEquals(me.tid, todo.traineeid);
		assertEquals("换教练", todo.event);
		assertEquals("C1", me.coachtid);
	}

	/**
	 * The phone row dials only with a SIM. A request sent after the session expired goes out again
	 * after a silent login, and the server refuses the coach one already has.
	 */
	@Test
	public void phoneRowNeedsASimAndARequestOutlivesTheSession() {
		login("13800000001", "123456");
		// The page is started directly with the trainee's own coach, C1.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeContainerActivity2.class)
				.putExtra("fragmentType", "ChangeCoachFragment").putExtra("coach_id", "C1");
		MeContainerActivity2 page = start(MeContainerActivity2.class, intent);
		await(() -> text(page, R.id.tv_phone).equals("手机号码：13900000001"));
		TelephonyManager tm = (TelephonyManager) page.getSystemService(Context.TELEPHONY_SERVICE);
		// With no SIM, tapping the phone row starts nothing.
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		click(page, R.id.tv_phone);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		click(page, R.id.tv_phone);
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// With a ready SIM it starts a call to the coach's number as a tel: uri.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000001", call.getDataString());

		server.state().tokens.clear();
		type(page, R.id.et_changecoach, "换个时间");
		// The refusal shows the request got through to the server even though every token was
		// cleared.
		assertEquals("该教练已是您的教练", toastAfter(() -> click(page, R.id.btn_submit)));
		assertTrue(server.state().todos.isEmpty());
	}
}
