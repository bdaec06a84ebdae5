/*
 * Tests the trainee's profile tab and the two ways of changing the avatar. The trainee is a user
 * in the stub server's state whose fields the tests set directly, then log in and open the tab
 * through profileTab. The avatar tests drive the camera or gallery request, then the crop request,
 * by handing results back to the activity. They write a real JPEG wherever each request expects a
 * file, and check the upload toast, the stored file and the rounded header image.
 */
package com.oblevik.learntodrive.trainee.home;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.login.LoginActivity;
import com.oblevik.learntodrive.trainee.me.MeContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;

import javax.imageio.ImageIO;

import stubserver.State;
import stubserver.StubServer;

/** Jobs 14 and 15: the trainee's profile tab and changing the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	StubServer server;
	/**
	 * The trainee's record in server state; changing its fields changes what the server answers.
	 */
	State.User me;

	@Before
	public void setUp() throws Exception {
		server = server();
		me = addTrainee(server, "13800000001");
		// The name is set before login because profileTab waits for it to appear.
		me.name = "小王";
	}

	/**
	 * Logs in, opens the profile tab and waits until the name shows, meaning the profile has
	 * loaded.
	 */
	private HomeActivity profileTab() {
		HomeActivity home = login("13800000001", "123456");
		click(home, R.id.home_tab2);
		await(() -> text(home, R.id.tv_name).equals(me.name));
		return home;
	}

	@Test
	public void traineeSeesTheProfileSummary() {
		me.points = 30;
		// 120.5 is shown with two decimals as "120.50".
		me.balance = new BigDecimal("120.5");
		State.Message m = new State.Message();
		m.tid = "M1";
		m.userid = me.tid;
		// One message for this trainee makes the red dot on the messages row visible.
		m.title = m.sender = m.content = "教练已同意";
		server.state().messages.add(m);
		HomeActivity home = profileTab();
		assertEquals("积分：30", text(home, R.id.tv_score));
		assertEquals("账户余额：120.50", text(home, R.id.tv_money));
		assertEquals("V1.0(1)", text(home, R.id.tv_version));
		assertEquals(View.VISIBLE, home.findViewById(R.id.small_red_dot_message).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.view_login_before).getVisibility());
	}

	@Test
	public void guestSeesOnlyTheLoginRowAndRowsAskForLogin() {
		// Only the login screen is started, with no login, so the home is seen as a guest.
		start(LoginActivity.class, null);
		HomeActivity home = follow(HomeActivity.class);
		click(home, R.id.home_tab2);
		assertEquals(View.VISIBLE, home.findViewById(R.id.view_login_before).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.view_login_after).getVisibility());
		// As a guest, the wallet row starts the login screen instead.
		click(home, R.id.view_mywallet);
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void profileReloadsOnResumeAfterTheSessionExpired() {
		HomeActivity home = profileTab();
		me.points = 40;
		// Clearing every token makes the old session invalid; the reload after resume must still
		// show the new points, 40.
		server.state().tokens.clear();
		Instrumentation inst = new Instrumentation();
		inst.callActivityOnPause(home);
		inst.callActivityOnResume(home);
		await(() -> text(home, R.id.tv_score).equals("积分：40"));
	}

	@Test
	public void cameraPhotoIsCroppedUploadedAndShown() throws Exception {
		// Each avatar test mounts external storage before opening the avatar dialog.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HomeActivity home = profileTab();
		click(home, R.id.iv_header);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
		IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// Writes the photo where the capture intent asked for it, as a camera would.
		image(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The camera result leads to a crop request for that photo, asked for at 300 pixels wide.
		shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
		Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(300, crop.getIntExtra("outputX", 0));
		image(crop.getParcelableExtra("output"));
		assertEquals("上传成功", toastAfter(() -> shadowOf(home).receiveResult(crop, Activity.RESULT_OK, null)));
		// headurl has the form "/files/<name>", and the name is the key of the stored upload.
		assertTrue(server.state().files.containsKey(me.headurl.substring("/files/".length())));
		ImageView header = home.findViewById(R.id.iv_header);
		// The header holds a RoundedDrawable once the uploaded avatar has loaded.
		await(() -> header.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
	}

	@Test
	public void galleryPickGoesToTheCropAndAFailedUploadSaysSo() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HomeActivity home = profileTab();
		click(home, R.id.iv_header);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo).performClick();
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// image returns the written file, which is turned back into a file uri for the pick
		// result.
		Uri picked = Uri.fromFile(image(Uri.fromFile(new File(home.getCacheDir(), "picked.jpg"))));
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(picked, crop.getData());
		image(crop.getParcelableExtra("output"));
		// Without a valid token the upload is refused, so the toast says it failed and headurl
		// stays empty.
		server.state().tokens.clear();
		assertEquals("上传失败", toastAfter(() -> shadowOf(home).receiveResult(crop, Activity.RESULT_OK, null)));
		assertEquals("", me.headurl);
	}

	/**
	 * The replacement server puts "data" into every error reply; a reply without it fails the same way, as does
	 * none at all (a failed upload).
	 */
	@Test
	public void anUploadErrorWithoutDataSaysItFailed() {
		// An error reply with no "data" field, and then a null reply, both end in the failure
		// toast.
		assertEquals("上传失败", toastAfter(() -> new ImageUploadCallback(new ProfileFragment()).onResult("{\"statues\":1,\"errinfo\":\"x\"}")));
		assertEquals("上传失败", toastAfter(() -> new ImageUploadCallback(new ProfileFragment()).onResult(null)));
	}

	@Test
	public void theInfoPageHeaderChangesTheAvatarToo() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The logged-in header row opens the info page, whose own header starts the same avatar
		// dialog.
		click(profileTab(), R.id.view_login_after);
		MeContainerActivity info = follow(MeContainerActivity.class);
		click(info, R.id.view_header);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
		Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		image(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		// A crop that saved no file leaves nothing to upload: a failed upload, and it says so.
		new File(((Uri) crop.getParcelableExtra("output")).getPath()).delete();
		assertEquals("上传失败", toastAfter(() -> shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null)));
		// Writing the crop file and handing back the same crop result again makes the upload
		// succeed.
		image(crop.getParcelableExtra("output"));
		assertEquals("上传成功", toastAfter(() -> shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null)));
		assertTrue(me.headurl.startsWith("/files/"));
		ImageView header = info.findViewById(R.id.iv_header);
		await(() -> header.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
	}

	/** A small real JPEG at the file of the uri, as the camera or the crop would leave it. */
	static File image(Uri uri) throws Exception {
		File f = new File(uri.getPath());
		// Creates the parent folders, which the camera or crop location may not have yet.
		f.getParentFile().mkdirs();
		// A black 300 by 300 JPEG, the size the crop asks for.
		ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", f);
		return f;
	}
}
