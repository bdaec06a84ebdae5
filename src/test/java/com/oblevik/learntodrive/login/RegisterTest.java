/*
 * Tests registration with an SMS code and the profile screen shown next, against a fresh stub
 * server per test. The register helper opens the register screen from the login screen, waits for
 * the server to record a code, submits it, and moves on to the profile screen. The pickAvatar
 * helper answers the camera or gallery request and then the crop request by hand, since
 * Robolectric starts no real activities, and checks that the upload toast appears.
 */
package com.oblevik.learntodrive.login;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.SimpleTextActivity;
import com.oblevik.learntodrive.app.App;
import com.oblevik.util2.ImagePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;

import javax.imageio.ImageIO;

import stubserver.State;
import stubserver.StubServer;

/** Job 2: register with an SMS code; job 3: complete the profile after registering. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
	}

	/**
	 * The extra follow takes the Home start queued when the login screen opens, so that only the
	 * register screen is taken next.
	 */
	private RegeditActivity openRegister() {
		LoginActivity login = start(LoginActivity.class, null);
		follow(HomeActivity.class);
		click(login, R.id.rightView);
		return follow(RegeditActivity.class);
	}

	/**
	 * role is the id of the radio button to click, and invite may be empty.
	 */
	private LoginCompleteInfoActivity register(String phone, int role, String invite) {
		RegeditActivity reg = openRegister();
		type(reg, R.id.et_phone, phone);
		click(reg, R.id.btn_verify_code);
		// The code is sent asynchronously, and lastCode is null until the server has stored it.
		await(() -> server.lastCode(phone) != null);
		type(reg, R.id.et_verify_code, server.lastCode(phone));
		type(reg, R.id.et_set_password, "abc123");
		type(reg, R.id.et_invite_code, invite);
		click(reg, role);
		click(reg, R.id.checkBox1);
		assertEquals("注册成功!", toastAfter(() -> click(reg, R.id.btn_regedit)));
		return follow(LoginCompleteInfoActivity.class);
	}

	/** Answers the avatar's camera or gallery request, then the crop request with a real image in the crop's output. */
	private void pickAvatar(LoginCompleteInfoActivity info, int option) throws Exception {
		click(info, R.id.iv_header);
		ShadowDialog.getLatestDialog().findViewById(option).performClick();
		Intent source = shadowOf(info).getNextStartedActivityForResult().intent;
		if (option == R.id.btn_photo) {
			assertEquals("the gallery lists the photos on the device's storage", MediaStore.Images.Media.EXTERNAL_CONTENT_URI, source.getData());
		}
		// An empty temporary file stands for the image the user chose.
		Uri picked = Uri.fromFile(File.createTempFile("gallery", ".jpg"));
		shadowOf(info).receiveResult(source, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// For the camera, the crop must read the file the camera was told to write to; for the
		// gallery, the URI returned in the result.
		assertEquals(option == R.id.btn_camera ? source.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : picked, crop.getData());
		// A real 40x40 JPEG is written at the crop's output path, so the upload that follows has
		// an image to send.
		ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg",
				new File(((Uri) crop.getParcelableExtra("output")).getPath()));
		// Old toasts are cleared, so the await below waits for the upload's own toast.
		ShadowToast.reset();
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void traineeRegistersWithAnSmsCode() {
		register("13800000009", R.id.rb_trainee, "C1INV1");
		State.User u = server.state().userByPhone("13800000009");
		assertEquals("Trainee", u.utype);
		// The server stores this fixed value for the password entered in register, not the typed
		// text.
		assertEquals("e9a5b934db6905019371cfe0d9a9ede8", u.password);
		// The owner of the invite code C1INV1, user C1, ends with 50 points.
		assertEquals(50, server.state().user("C1").points);
		assertEquals(u.tid, App.getCurrentUser().userid);
		assertEquals("13800000009", UserPrefs.getUsername());
		assertFalse(UserPrefs.isCoach());
	}

	@Test
	public void registerChecksItsInput() {
		RegeditActivity reg = openRegister();
		// An empty phone gives one message for the code button and another for the register
		// button.
		assertEquals("请输入正确的手机号码", toastAfter(() -> click(reg, R.id.btn_verify_code)));
		assertEquals("请输入手机号码", toastAfter(() -> click(reg, R.id.btn_regedit)));
		type(reg, R.id.et_phone, "12345");
		assertEquals("请输入正确的手机号码", toastAfter(() -> click(reg, R.id.btn_verify_code)));
		// Neither invalid number led to a code being sent.
		assertTrue(server.state().codes.isEmpty());
		type(reg, R.id.et_phone, "13800000009");
		click(reg, R.id.btn_verify_code);
		// The button stays selected while its countdown runs: one second in, its label shows 60,
		// and after 60 more seconds it returns to its first label and is no longer selected.
		assertTrue(reg.findViewById(R.id.btn_verify_code).isSelected());
		shadowOf(reg.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("重新获取(60)", text(reg, R.id.btn_verify_code));
		shadowOf(reg.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("获取验证码", text(reg, R.id.btn_verify_code));
		assertFalse(reg.findViewById(R.id.btn_verify_code).isSelected());
		assertEquals("请输入验证码", toastAfter(() -> click(reg, R.id.btn_regedit)));
		// The typed code is chosen to differ from the one the server sent, so it is always wrong.
		type(reg, R.id.et_verify_code, "000000".equals(server.lastCode("13800000009")) ? "111111" : "000000");
		assertEquals("请设置登录密码", toastAfter(() -> click(reg, R.id.btn_regedit)));
		type(reg, R.id.et_set_password, "abc123");
		assertEquals("请确认《学车用户注册协议》", toastAfter(() -> click(reg, R.id.btn_regedit)));
		click(reg, R.id.checkBox1);
		// The code is checked by the server only after every local check passes, and a wrong code
		// creates no user.
		assertEquals("验证码错误或已过期", toastAfter(() -> click(reg, R.id.btn_regedit)));
		assertNull(server.state().userByPhone("13800000009"));

		click(reg, R.id.tv_protocol);
		SimpleTextActivity agreement = follow(SimpleTextActivity.class);
		assertEquals("《学车用户注册协议》", text(agreement, R.id.titleView));
		assertTrue(text(agreement, R.id.simpletext_content).startsWith("学车用户注册协议"));
		// The right view of the register screen leads back to the login screen.
		click(reg, R.id.rightView);
		Intent back = shadowOf(reg).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
	}

	@Test
	public void coachCompletesTheProfileWithACameraAvatar() throws Exception {
		LoginCompleteInfoActivity info = register("13800000008", R.id.rb_coach, "");
		// The picker, first made while storage was unmounted, takes its file once storage is there.
		ReflectionHelpers.setStaticField(ImagePicker.class, "instance", null);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		ImagePicker.getInstance();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		pickAvatar(info, R.id.btn_camera);
		State.User u = server.state().userByPhone("13800000008");
		// Exactly one file was stored, and the user's head URL points at it under /files/.
		assertEquals(1, server.state().files.size());
		assertEquals(u.headurl, "/files/" + server.state().files.keySet().iterator().next());

		type(info, R.id.et_name, "李教练");
		click(info, R.id.rb_female);
		click(info, R.id.view_age);
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Child 1 of the popup is the date picker and child 0 confirms. Months in updateDate count
		// from zero, so 4 gives May and the field reads 1990-05-20.
		LinearLayout pickerView = (LinearLayout) picker.getContentView();
		((DatePicker) pickerView.getChildAt(1)).updateDate(1990, 4, 20);
		pickerView.getChildAt(0).performClick();
		assertEquals("1990-05-20", text(info, R.id.tv_age));
		type(info, R.id.et_address, "朝阳区");
		assertEquals("保存成功!", toastAfter(() -> click(info, R.id.btn_complete)));
		assertEquals("李教练", u.name);
		assertEquals("F", u.sex);
		// Age is stored as the number of whole years from that birthday to today.
		assertEquals(String.valueOf(Period.between(LocalDate.of(1990, 5, 20), LocalDate.now()).getYears()), u.age);
		// The address typed on the profile is stored in the user's brief field.
		assertEquals("朝阳区", u.brief);
		HomeActivity home = follow(HomeActivity.class);
		assertEquals("学员", text(home, R.id.home_tab1_text));
	}

	@Test
	public void traineePicksAnAvatarFromTheGalleryAndSkipsTheRest() throws Exception {
		LoginCompleteInfoActivity info = register("13800000007", R.id.rb_trainee, "");
		pickAvatar(info, R.id.btn_photo);
		// A reply without data, and none at all (a failed upload), are a failed upload.
		assertEquals("上传失败", toastAfter(() -> new AvatarUploadCallback(info).onResult("{\"statues\":1,\"errinfo\":\"服务异常\"}")));
		// These direct calls bypass the server, so the head URL checked next still comes from the
		// real upload above.
		assertEquals("上传失败", toastAfter(() -> new AvatarUploadCallback(info).onResult(null)));
		State.User u = server.state().userByPhone("13800000007");
		assertTrue(u.headurl.startsWith("/files/"));
		type(info, R.id.et_name, "不保存");
		// The right view leaves without saving, so the typed name never reaches the server and the
		// stored name stays empty.
		click(info, R.id.rightView);
		assertTrue(info.isFinishing());
		HomeActivity home = follow(HomeActivity.class);
		assertEquals("教练", text(home, R.id.home_tab1_text));
		assertEquals("", u.name);
	}
}
