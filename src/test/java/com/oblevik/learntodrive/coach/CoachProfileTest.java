/*
 * Drives the coach's profile tab against the stub server and checks each change twice: in the
 * toast and field the app shows, and in the server's own record for C1. setUp logs in as that
 * coach, waits for the area and language lookups the pickers need, opens tab 2 and waits for the
 * profile to load. Text fields go through CoachMeContainerActivity screens saved with btn_save,
 * choices through picker dialogs and photos through choosePhoto; giveBack returns to home so the
 * tab shows the saved value. The last test checks that rejected input leaves the server record
 * unchanged.
 */
package com.oblevik.learntodrive.coach;

import static com.oblevik.learntodrive.TestSupport.*;
import static com.oblevik.learntodrive.coach.CoachSetup.*;
import static org.junit.Assert.*;

import android.os.Environment;
import android.view.View;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.coach.me.CoachMeContainerActivity;
import com.oblevik.learntodrive.trainee.cache.CommonDataCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** Jobs 35 and 36: the coach's profile (tab "me"), its fields, pickers, avatar and cards. */
@RunWith(RobolectricTestRunner.class)
public class CoachProfileTest {

	StubServer server;
	State.User coach;
	HomeActivity home;
	View me;

	@Before
	public void setUp() throws Exception {
		server = server();
		// The server's live record of the coach, so each assertion on it sees what the app's
		// requests wrote.
		coach = server.state().user("C1");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		home = login("13900000001", "123456");
		// the hometown and dialect pickers use the lookups that login caches
		await(() -> CommonDataCache.getInstance().getAreas() != null && !CommonDataCache.getInstance().getAreas().isEmpty()
				&& CommonDataCache.getInstance().getLanguages() != null && !CommonDataCache.getInstance().getLanguages().isEmpty());
		click(home, R.id.home_tab2);
		me = tab(home, 2);
		// The profile loads by request, so the tab's name stays empty until the reply arrives.
		await(() -> !text(me, R.id.tv_name).isEmpty());
	}

	private CoachMeContainerActivity open(int row) {
		click(me, row);
		// follow fails unless the row started CoachMeContainerActivity.
		return follow(CoachMeContainerActivity.class);
	}

	private String save(CoachMeContainerActivity screen) {
		// Returns whichever toast the save produces: a validation message shown at once, or the
		// result of the reply.
		return toastAfter(() -> click(screen, R.id.btn_save));
	}

	@Test
	public void job35_coachViewsAndEditsProfile() {
		assertEquals("王建国", text(me, R.id.tv_name));
		assertEquals("男", text(me, R.id.tv_sex));
		assertEquals("可见", text(me, R.id.tv_visible));
		assertEquals("北京北京市", text(me, R.id.tv_from));
		assertEquals("普通话", text(me, R.id.tv_language));
		assertEquals("东方驾校", text(me, R.id.tv_school));
		assertEquals("朝阳区东方训练场", text(me, R.id.tv_address));
		assertEquals("0.00", text(me, R.id.tv_money));

		CoachMeContainerActivity edit = open(R.id.view_address);
		assertEquals("练车地址", text(edit, R.id.titleView));
		type(edit, R.id.tv_value, "海淀区新训练场");
		assertEquals("保存成功!", save(edit));
		assertEquals("海淀区新训练场", coach.venues);
		giveBack(home, edit);
		assertEquals("海淀区新训练场", text(me, R.id.tv_address));

		click(me, R.id.view_from);
		pick(1); // 广东, then its cities come from the server
		// findViewById on the title view returns that view itself, so this reads the latest
		// dialog's title, which changes to the cities' title once the province's cities arrive.
		await(() -> "城市".equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.title), R.id.title)));
		assertEquals("保存成功!", toastAfter(() -> pick(1)));
		assertEquals("广东深圳市", text(me, R.id.tv_from));
		// The server stores the picked province and city as codes, not as the names shown.
		assertEquals("440000", coach.hometown);
		assertEquals("440300", coach.city);

		click(me, R.id.iv_header);
		assertEquals("上传成功", toastAfter(() -> choosePhoto(home)));
		// headurl has the form /files/<name>, and that name keys the server's file map.
		String name = coach.headurl.substring("/files/".length());
		assertEquals("image/jpeg", server.state().files.get(name).contentType);
		// A crop that saved no file leaves nothing to upload: a failed upload, and it says so.
		click(me, R.id.iv_header);
		assertEquals("上传失败", toastAfter(() -> choosePhoto(home, false)));
	}

	@Test
	public void eachPickerSavesItsChoice() {
		// Each picker is answered with its second option (index 1); the tab shows its label while
		// the server stores a code, such as F for the sex row.
		click(me, R.id.view_sex);
		assertEquals("保存成功!", toastAfter(() -> pick(1)));
		assertEquals("女", text(me, R.id.tv_sex));
		assertEquals("F", coach.sex);

		click(me, R.id.view_visible);
		assertEquals("保存成功!", toastAfter(() -> pick(1)));
		assertEquals("不可见", text(me, R.id.tv_visible));
		assertEquals(1, coach.hidden);

		click(me, R.id.view_language);
		assertEquals("保存成功!", toastAfter(() -> pick(1)));
		assertEquals("粤语", text(me, R.id.tv_language));
		assertEquals("YUE", coach.language);

		click(me, R.id.view_school);
		assertEquals("保存成功!", toastAfter(() -> pick(1)));
		assertEquals("海淀驾校", text(me, R.id.tv_school));
		assertEquals("S2", coach.schoolid);
	}

	@Test
	public void job36_coachSavesIdCardAndUploadsCertificatePhoto() {
		CoachMeContainerActivity edit = open(R.id.view_idcard);
		assertEquals("修改身份证", text(edit, R.id.titleView));
		// An 18-character number ending in X is accepted.
		type(edit, R.id.et_idcard, "11010519491231002X");
		assertEquals("保存成功!", save(edit));
		assertEquals("11010519491231002X", coach.idcardnumber);
		giveBack(home, edit);
		assertEquals("11010519491231002X", text(me, R.id.tv_idcard));

		CoachMeContainerActivity cert = open(R.id.view_coachcard);
		assertEquals("修改教练证", text(cert, R.id.titleView));
		// The screen opens with the coach's seeded certificate number.
		assertEquals("JL1100001", text(cert, R.id.et_idcard));
		type(cert, R.id.et_idcard, "JL1100009");
		click(cert, R.id.view1);
		assertEquals("上传成功", toastAfter(() -> choosePhoto(cert)));
		// The number typed before the photo reaches the server with the upload, without pressing
		// save.
		assertEquals("JL1100009", coach.coarchcardno);
		assertTrue(server.state().files.containsKey(coach.coarchcardurl.substring("/files/".length())));
		giveBack(home, cert);
		assertEquals("JL1100009", text(me, R.id.tv_coachcardid));
	}

	@Test
	public void cardNumbersAloneAreSavedAndChecked() {
		CoachMeContainerActivity car = open(R.id.view_car);
		type(car, R.id.et_idcard, "京A12345");
		assertEquals("保存成功!", save(car));
		assertEquals("京A12345", coach.carplateno);

		CoachMeContainerActivity cert = open(R.id.view_coachcard);
		type(cert, R.id.et_idcard, "JL1100007");
		assertEquals("保存成功!", save(cert));
		assertEquals("JL1100007", coach.coarchcardno);

		CoachMeContainerActivity id = open(R.id.view_idcard);
		// With the field empty, both save and the dialog's photo button stop at the same prompt.
		assertEquals("请先填写身份证号：", save(id));
		click(id, R.id.view1);
		assertEquals("请先填写身份证号：", toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo).performClick()));
		type(id, R.id.et_idcard, "110105194912310021");
		assertEquals("身份证号码有误，请核对", save(id));
		// A rejected number keeps the screen open and sends nothing, so the server's field stays
		// empty.
		assertFalse(id.isFinishing());
		assertEquals("", coach.idcardnumber);

		CoachMeContainerActivity name = open(R.id.view_name);
		type(name, R.id.tv_value, "");
		// Clearing the name blocks the save, and the server keeps the old name.
		assertEquals("请输入姓名", save(name));
		assertEquals("王建国", coach.name);
	}
}
