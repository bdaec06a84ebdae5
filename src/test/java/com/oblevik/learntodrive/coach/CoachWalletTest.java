/*
 * Drives the coach's wallet screens against the stub server. Each test starts from a coach whose
 * balance is 500 and whose payout account is wx_wang, opens the balance screen from the Home "me"
 * tab, and then opens either the withdrawal screen or the account screen on top of it. A finished
 * screen is handed back through giveBack, after which the balance screen shows the returned value,
 * while the server state shows what was stored.
 */
package com.oblevik.learntodrive.coach;

import static com.oblevik.learntodrive.TestSupport.*;
import static com.oblevik.learntodrive.coach.CoachSetup.*;
import static org.junit.Assert.*;

import android.view.View;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.coach.me.CoachMeContainerActivity;
import com.oblevik.learntodrive.coach.me.CoachMeContainerActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stubserver.State;
import stubserver.StubServer;

/** Jobs 37 and 38: the coach's balance, a withdrawal and the WeChat payout account. */
@RunWith(RobolectricTestRunner.class)
public class CoachWalletTest {

	StubServer server;
	State.User coach;
	CoachMeContainerActivity balance;

	@Before
	public void setUp() throws Exception {
		// The state is changed before login so that the first balance load already reads 500 and
		// wx_wang.
		server = server();
		coach = server.state().user("C1");
		coach.balance = new BigDecimal("500");
		coach.wxpayaccount = "wx_wang";
		HomeActivity home = login("13900000001", "123456");
		click(home, R.id.home_tab2);
		View me = tab(home, 2);
		// Waits for the tab's profile to load before the click that opens the balance screen.
		await(() -> !text(me, R.id.tv_name).isEmpty());
		click(me, R.id.view_login_after);
		balance = follow(CoachMeContainerActivity.class);
		assertEquals("我的余额", text(balance, R.id.titleView));
		await(() -> "500.00".equals(text(balance, R.id.tv_mymoney)));
		assertEquals("wx_wang", text(balance, R.id.tv_myzhifucount));
	}

	/**
	 * Both sub-screens are the same activity class, and the id clicked on the balance screen
	 * decides which one opens: btn_submit gives the withdrawal and view1 the account, as the title
	 * checks show.
	 */
	private CoachMeContainerActivity2 open(int id) {
		click(balance, id);
		return follow(CoachMeContainerActivity2.class);
	}

	@Test
	public void job37_coachWithdrawsCash() {
		CoachMeContainerActivity2 withdraw = open(R.id.btn_submit);
		assertEquals("提现", text(withdraw, R.id.titleView));
		assertEquals("500.00", text(withdraw, R.id.text1));
		type(withdraw, R.id.edit1, "200");
		assertEquals("提现申请成功!", toastAfter(() -> click(withdraw, R.id.btn_submit)));
		// setScale(2) gives the same text whatever scale the server stored, so 300 becomes 300.00.
		assertEquals("300.00", coach.balance.setScale(2).toPlainString());
		State.Ledger row = server.state().wallet.get(0);
		assertEquals("提现", row.brief);
		assertEquals("-200.00", row.amount);
		giveBack(balance, withdraw);
		// the balance field then shows the amount withdrawn
		assertEquals("200", text(balance, R.id.tv_mymoney));
	}

	@Test
	public void withdrawNeedsAnAmountTheBalanceCovers() {
		CoachMeContainerActivity2 withdraw = open(R.id.btn_submit);
		// The first submit has no amount typed, and this is the toast it gives.
		assertEquals("请输入微信账号", toastAfter(() -> click(withdraw, R.id.btn_submit)));
		type(withdraw, R.id.edit1, "600");
		assertEquals("余额不足", toastAfter(() -> click(withdraw, R.id.btn_submit)));
		assertFalse(withdraw.isFinishing());
		// compareTo rather than equals, because BigDecimal equals also compares scale and 500 must
		// also match 500.00.
		assertEquals(0, coach.balance.compareTo(new BigDecimal("500")));
		assertTrue(server.state().wallet.isEmpty());
	}

	@Test
	public void job38_coachSetsWeChatAccount() {
		CoachMeContainerActivity2 account = open(R.id.view1);
		assertEquals("修改微信", text(account, R.id.titleView));
		assertEquals("wx_wang", text(account, R.id.text1));
		assertEquals("请输入微信账号", toastAfter(() -> click(account, R.id.btn_save)));
		type(account, R.id.edit1, "wx_new");
		assertEquals("保存成功!", toastAfter(() -> click(account, R.id.btn_save)));
		assertEquals("wx_new", coach.wxpayaccount);
		giveBack(balance, account);
		assertEquals("wx_new", text(balance, R.id.tv_myzhifucount));
	}
}
