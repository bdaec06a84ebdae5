/*
 * Checks editing on the trainee's personal info page. Each field row opens MeContainerActivity2 as
 * a one-field editor, and the saved value goes to the stub server and back to the info page
 * through an activity result. setUp seeds the trainee's profile, logs in, waits for the name to
 * load on the profile tab, then opens the info page. Both tests therefore start on that page.
 */
package com.oblevik.learntodrive.trainee.me;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** Job 16: edit personal info from the profile's header row. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

	StubServer server;
	State.User me;
	MeContainerActivity info;

	@Before
	public void setUp() throws Exception {
		server = server();
		me = addTrainee(server, "13800000002");
		me.name = "小王";
		// Sex is stored as a code, M or F, and the page shows it as 男 or 女.
		me.sex = "M";
		me.email = "w@example.com";
		me.brief = "东区训练场";
		HomeActivity home = login("13800000002", "123456");
		click(home, R.id.home_tab2);
		// Waiting for the name makes sure the profile has loaded before the header row is tapped.
		await(() -> text(home, R.id.tv_name).equals("小王"));
		click(home, R.id.view_login_after);
		info = follow(MeContainerActivity.class);
	}

	/** Taps a row of the info page, which opens the one-field editor. */
	private MeContainerActivity2 edit(int row) {
		click(info, row);
		return follow(MeContainerActivity2.class);
	}

	@Test
	public void traineeRenamesAndPicksASex() {
		assertEquals("男", text(info, R.id.tv_sex));
		assertEquals("w@example.com", text(info, R.id.tv_email));
		assertEquals("东区训练场", text(info, R.id.tv_address));
		MeContainerActivity2 editor = edit(R.id.view_name);
		assertEquals("小王", text(editor, R.id.tv_value));
		type(editor, R.id.tv_value, "王小明");
		assertEquals("保存成功!", toastAfter(() -> click(editor, R.id.btn_save)));
		assertEquals("王小明", me.name);
		assertTrue(editor.isFinishing());
		// The info page refreshes only from the editor's result intent, which the test delivers
		// with RESULT_OK.
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		assertEquals("王小明", text(info, R.id.tv_name));

		click(info, R.id.view_sex);
		ListView sexes = ShadowDialog.getLatestDialog().findViewById(R.id.list);
		// Item 1 of the sex dialog is 女. The choice saves at once, with no editor screen.
		assertEquals("保存成功!", toastAfter(() -> shadowOf(sexes).performItemClick(1)));
		assertEquals("女", text(info, R.id.tv_sex));
		assertEquals("F", me.sex);
	}

	@Test
	public void anEmptyFieldGivesItsHintAndAnExpiredSessionStillSaves() {
		MeContainerActivity2 editor = edit(R.id.view_idcard);
		// An empty value makes the toast show the field's hint, and the editor stays open.
		assertEquals("请输入身份证号码", toastAfter(() -> click(editor, R.id.btn_save)));
		assertFalse(editor.isFinishing());

		// Clearing every server token expires the session, yet the save must still succeed.
		server.state().tokens.clear();
		type(editor, R.id.tv_value, "110101199001011234");
		assertEquals("保存成功!", toastAfter(() -> click(editor, R.id.btn_save)));
		assertEquals("110101199001011234", me.idcardnumber);
	}
}
