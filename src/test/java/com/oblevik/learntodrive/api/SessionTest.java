/*
 * Runs the app's session handling against the stub server and checks ResponseParser and failed
 * requests directly. Each test starts from a reset server with one coached trainee, whose last
 * four phone digits form the name expected on the profile tab. The two session tests log in, set
 * every server token's expiry to 0, then open the profile tab so that its request meets an expired
 * token; one expects a silent renewal, the other a failed re-login.
 */
package com.oblevik.learntodrive.api;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.BaseResp;
import com.oblevik.learntodrive.model.trainee.CoachList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 42: an expired token renews silently; the reply rules of ResponseParser. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	StubServer server;
	State.User trainee;

	@Before
	public void setUp() throws Exception {
		server = server();
		trainee = addCoachedTrainee("13800000001");
	}

	private HomeActivity loginThenExpireTheToken() {
		HomeActivity home = login("13800000001", "123456");
		// Waits for the login's token to be stored, so that there is exactly one to expire.
		await(() -> server.state().tokens.size() == 1);
		server.state().tokens.values().forEach(t -> t.expiry = 0);
		// Drops the login's toasts, so the count and latest-toast checks below see only those of
		// the tab's request.
		ShadowToast.reset();
		return home;
	}

	@Test
	public void anExpiredTokenIsRenewedAndTheRequestRepeated() {
		HomeActivity home = loginThenExpireTheToken();
		String expired = App.getCurrentUser().tokenkey;
		click(home, R.id.home_tab2);
		await(() -> "学员0001".equals(text(home, R.id.tv_name)));
		assertNotEquals(expired, App.getCurrentUser().tokenkey);
		assertTrue(server.state().tokens.get(App.getCurrentUser().tokenkey).expiry > 0);
		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void aFailedReLoginShowsTheServersMessage() {
		HomeActivity home = loginThenExpireTheToken();
		// With the server's password changed, the re-login that renewal sends fails, and its
		// message becomes the toast.
		trainee.password = "0";
		click(home, R.id.home_tab2);
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(home, R.id.tv_name));
	}

	@Test
	public void repliesAreReadByStatuesThenErrinfo() throws Exception {
		// 10021 keeps its code and gets a fixed message whatever errinfo says; any other nonzero
		// statues becomes -1 with errinfo as the message; statues 0 is success even with errinfo
		// 'null'.
		ApiResult r = ResponseParser.parseResponse(new JSONObject("{statues:10021,errinfo:'x'}"), "");
		assertEquals(10021, r.getCode());
		assertEquals("Tokenkey失效", r.getMessage());
		r = ResponseParser.parseResponse(new JSONObject("{statues:10004,errinfo:'已满'}"), "");
		assertEquals(-1, r.getCode());
		assertEquals("已满", r.getMessage());
		assertEquals(0, ResponseParser.parseResponse(new JSONObject("{statues:0,errinfo:'null'}"), "").getCode());
		BaseResp resp = new BaseResp();
		resp.statues = 10021;
		resp.errinfo = "x";
		assertEquals(10021, ResponseParser.parseResponse(resp, "").getCode());
		// Unlike the JSON case, a BaseResp with statues 0 still fails (-1) while errinfo is
		// non-empty, and succeeds only once errinfo is empty.
		resp.statues = 0;
		assertEquals(-1, ResponseParser.parseResponse(resp, "").getCode());
		resp.errinfo = "";
		assertEquals(0, ResponseParser.parseResponse(resp, "").getCode());
	}

	@Test
	public void aFailedRequestGivesMinusTwo() {
		List<String> results = new ArrayList<>();
		ApiService api = ApiFactory.create(RuntimeEnvironment.getApplication());
		Callback<CoachList> callback = (list, code, msg) -> results.add(code + " " + msg + " " + list);
		api.getCoachList("http://127.0.0.1:" + server.port() + "/icar303/servlet/files/none", callback);
		await(() -> results.size() == 1);
		assertEquals("-2 请求失败:statusCode： 404 null", results.get(0));
		// The error text for an unreachable port varies, so only the -2 prefix and the null list
		// at the end are checked.
		api.getCoachList("http://127.0.0.1:1/icar303/service/v1/interface", callback);
		await(() -> results.size() == 2);
		assertTrue(results.get(1), results.get(1).startsWith("-2 请求失败:") && results.get(1).endsWith(" null"));
	}
}
