/*
 * Checks a coach's view of one trainee: the trainee list on Home tab 1, the detail screen and the
 * status screen. setUp puts trainee U1 with status 2 into the stub server's state before any
 * login, so the first list load already has the row. openDetail walks to the trainee's details and
 * waits for them to fill. The last test starts the status screen directly with an intent, as the
 * detail screen would when no status is shown.
 */
package com.oblevik.learntodrive.coach;

import static com.oblevik.learntodrive.TestSupport.*;
import static com.oblevik.learntodrive.coach.CoachSetup.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.coach.trainee.CoachModifyTraineeStatusActivity;
import com.oblevik.learntodrive.coach.trainee.CoachTraineeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** Jobs 32 and 33: a coach's trainees, a trainee's details and status. The trainee is set up in the server's state. */
@RunWith(RobolectricTestRunner.class)
public class TraineesTest {

	StubServer server;
	State.User trainee;

	@Before
	public void setUp() throws Exception {
		server = server();
		// CoachSetup.trainee derives the phone number from the id: U1 gives 1380000000 followed by
		// 1, which is 13800000001, as the list and detail screens assert.
		trainee = CoachSetup.trainee(server, "U1", "张小明");
		trainee.sex = "M";
		trainee.age = "20";
		// Status 2 is what the screens show as 科目一学习.
		trainee.status = 2;
		trainee.trainingtimes = 3;
		trainee.brief = "朝阳区";
	}

	/** Opens the trainee tab and the first trainee's details. */
	private CoachTraineeDetailActivity openDetail() {
		HomeActivity home = login("13900000001", "123456");
		click(home, R.id.home_tab1);
		assertEquals("学员", text(home, R.id.titleView));
		// rows() waits for the adapter to have rows, and the row view is built from the adapter,
		// so it does not need to be laid out.
		ListView list = rows(tab(home, 1));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("张小明", text(row, R.id.text1));
		assertEquals("手机：13800000001", text(row, R.id.text2));
		assertEquals("进度：科目一学习", text(row, R.id.text3));
		list.performItemClick(row, 0, 0);
		CoachTraineeDetailActivity detail = follow(CoachTraineeDetailActivity.class);
		await(() -> !text(detail, R.id.tv_name).isEmpty());
		return detail;
	}

	@Test
	public void job32_coachSeesTraineesAndDetails() {
		CoachTraineeDetailActivity detail = openDetail();
		assertEquals("学员详情", text(detail, R.id.titleView));
		assertEquals("张小明", text(detail, R.id.tv_name));
		assertEquals("13800000001", text(detail, R.id.tv_phone));
		assertEquals("20岁", text(detail, R.id.tv_age));
		assertEquals("3", text(detail, R.id.text3));
		assertEquals("朝阳区", text(detail, R.id.tv_trainee_address));
		assertEquals("科目一学习", text(detail, R.id.tv_trainee_status));
	}

	@Test
	public void job33_coachChangesTraineeStatus() {
		CoachTraineeDetailActivity detail = openDetail();
		click(detail, R.id.tv_modify_trainee_status);
		CoachModifyTraineeStatusActivity modify = follow(CoachModifyTraineeStatusActivity.class);
		assertEquals("修改学员状态", text(modify, R.id.titleView));
		assertEquals("科目一学习", text(modify, R.id.tv_status));
		click(modify, R.id.view1);
		// Row 4 of the status sheet gives 科目二练车 and stores status 4.
		pick(4);
		assertEquals("科目二练车", text(modify, R.id.tv_status));
		assertEquals("保存成功!", toastAfter(() -> click(modify, R.id.btn_save)));
		assertEquals(4, trainee.status);
		// Saving also sends the trainee a message that names the new status.
		assertTrue(server.state().messages.stream().anyMatch(m -> m.userid.equals("U1") && m.content.contains("科目二练车")));
		giveBack(detail, modify);
		assertEquals("科目二练车", text(detail, R.id.tv_trainee_status));
	}

	/** The status screen as the detail opens it while no status is shown: saving asks for one. */
	@Test
	public void savingWithoutStatusAsksForOne() {
		login("13900000001", "123456");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachModifyTraineeStatusActivity.class);
		intent.putExtra("traineeid", "U1");
		// The status screen gets an empty status extra when none is shown on the detail screen.
		intent.putExtra("status", "");
		CoachModifyTraineeStatusActivity modify = start(CoachModifyTraineeStatusActivity.class, intent);
		assertEquals("请设置学员状态", toastAfter(() -> click(modify, R.id.btn_save)));
		assertFalse(modify.isFinishing());
		// The refusal leaves the stored status at the value set in setUp.
		assertEquals(2, trainee.status);
	}
}
