/*
 * Opens three rows of the trainee's profile tab (wallet, invite code, learning progress) and
 * checks what each MeContainerActivity page shows from stub server state. setUp adds a trainee
 * whose record each test edits before open() logs in, so the data is in place when the page loads
 * it. rows() forces a measure and layout so the ListView creates its child rows. Asynchronous
 * loads are waited for with await().
 */
package com.oblevik.learntodrive.trainee.me;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Jobs 18-20: the wallet, the invite code and the learning progress, each a row of the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

	StubServer server;
	State.User me;

	@Before
	public void setUp() throws Exception {
		server = server();
		me = addTrainee(server, "13800000004");
	}

	/**
	 * Logs in, selects the profile tab and taps the given row. The row starts MeContainerActivity,
	 * which follow() picks up from the started intents.
	 */
	private MeContainerActivity open(int row) {
		HomeActivity home = login("13800000004", "123456");
		click(home, R.id.home_tab2);
		click(home, row);
		return follow(MeContainerActivity.class);
	}

	@Test
	public void traineeSeesTheWallet() {
		// The balance and one ledger entry are seeded before the page opens, because the page
		// loads them when it is shown.
		me.balance = new BigDecimal("80.00");
		State.Ledger l = new State.Ledger();
		l.userid = me.tid;
		l.brief = "邀请奖励";
		l.amount = "+80.00";
		l.remainder = "80.00";
		l.time = System.currentTimeMillis();
		server.state().wallet.add(l);
		MeContainerActivity wallet = open(R.id.view_mywallet);
		ListView list = wallet.findViewById(R.id.list);
		// More than one row is needed because row 0 is the balance header, so at least one ledger
		// entry must have arrived.
		await(() -> rows(list) > 1);
		assertEquals("余额：80.00", text(list.getChildAt(0), R.id.text1));
		View entry = list.getChildAt(1);
		assertEquals("邀请奖励", text(entry, R.id.title));
		assertEquals("+80.00", text(entry, R.id.score1));
		assertEquals("余额：80.00", text(entry, R.id.score2));

		// The page's view made anew while the page is kept (as on a return from a back stack) lists the entries again.
		FragmentManager fm = wallet.getSupportFragmentManager();
		Fragment page = fm.findFragmentById(R.id.fragment);
		// Detaching destroys the fragment's view but keeps the fragment. Attaching builds a new
		// view, so a list filled only once at creation would come back empty.
		fm.beginTransaction().detach(page).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(page).commit();
		fm.executePendingTransactions();
		ListView list2 = wallet.findViewById(R.id.list);
		// Proves the view was really rebuilt and not reused.
		assertNotSame(list, list2);
		await(() -> rows(list2) > 1);
		assertEquals("邀请奖励", text(list2.getChildAt(1), R.id.title));
	}

	/** Lays the list out on a 720 x 2000 screen and gives the number of rows it shows. */
	private static int rows(ListView list) {
		// Exact specs of 720 by 2000 pixels let the list measure and place its children, which
		// getChildCount then counts. Rows that fall beyond the height are not created.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 2000);
		return list.getChildCount();
	}

	@Test
	public void traineeSharesTheInviteCodeToWeChat() {
		MeContainerActivity invite = open(R.id.view_invitecode);
		// The invite code comes from the server. The expected text is INV followed by the
		// trainee's phone.
		await(() -> text(invite, R.id.tv_invitecode).equals("INV13800000004"));
		click(invite, R.id.btn_share);
		// The share dialog reuses btn_camera and btn_photo. As the scene asserts below confirm,
		// the first sends to a chat and the second to moments.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
		click(invite, R.id.btn_share);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo).performClick();
		List<?> sent = WXAPIFactory.getSentRequests();
		// The last two sent requests are the two shares, in tap order.
		SendMessageToWX.Req friend = (SendMessageToWX.Req) sent.get(sent.size() - 2), moments = (SendMessageToWX.Req) sent.get(sent.size() - 1);
		assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
		assertEquals("邀请码: INV13800000004", friend.message.description);
	}

	@Test
	public void progressLightsTheStepsReached() {
		// With status 3, the highest step lit is 4. Step 5 stays unselected and its text stays
		// gone.
		me.status = 3;
		MeContainerActivity progress = open(R.id.view_myprogress);
		// Step 4 being selected is the sign that the progress has loaded.
		await(() -> progress.findViewById(R.id.ic_progress_4).isSelected());
		assertTrue(progress.findViewById(R.id.ic_progress_2).isSelected());
		assertEquals(View.VISIBLE, progress.findViewById(R.id.ic_progress_text1).getVisibility());
		// The dashed link after step 1 takes the primary colour once that step has been passed.
		assertEquals(progress.getResources().getColor(R.color.primary), ((TextView) progress.findViewById(R.id.ic_progress_dashline1)).getCurrentTextColor());
		assertEquals(View.VISIBLE, progress.findViewById(R.id.ic_progress_text4).getVisibility());
		assertFalse(progress.findViewById(R.id.ic_progress_5).isSelected());
		assertEquals(View.GONE, progress.findViewById(R.id.ic_progress_text5).getVisibility());
	}
}
