package com.oblevik.learntodrive.coach;

import static com.oblevik.learntodrive.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.widget.pullrefresh.PullRefreshListView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import stubserver.State;

/** Steps the coach job tests share: trainees in the server, bottom sheets, results, photos. */
final class CoachSteps {

	private CoachSteps() {
	}

	/** A trainee of coach C1, put straight into the replacement server's state. */
	static State.User trainee(State st, String tid, String name, String phone) {
		State.User u = new State.User();
		u.tid = tid;
		u.phone = phone;
		u.mobilephone = phone;
		u.password = "e10adc3949ba59abbe56e057f20f883e";
		u.utype = "Trainee";
		u.name = name;
		u.coachtid = "C1";
		st.users.add(u);
		return u;
	}

	/** The view of a Home tab's fragment. */
	static View tab(HomeActivity home, int index) {
		return home.getSupportFragmentManager().findFragmentByTag("home_tab" + index).getView();
	}

	/** The pull-to-refresh list under the root, once it has rows. */
	static ListView rows(View root) {
		ListView list = ((PullRefreshListView) root.findViewById(R.id.list)).getRefreshableView();
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	/** Taps a row of the bottom list sheet shown last. */
	static void pick(int position) {
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the result a finished screen set back to the screen that started it. */
	static void returnResult(Activity from, Activity to) {
		assertTrue(from.isFinishing());
		ShadowActivity s = shadowOf(from);
		shadowOf(to).receiveResult(from.getIntent(), s.getResultCode(), s.getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Taps "photo" on the image sheet shown last, then plays the gallery (answers with a small
	 * JPEG) and the crop app (writes it to the output the app asked for).
	 */
	static void choosePhoto(Activity host) {
		try {
			answerPhoto(host);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void answerPhoto(Activity host) throws IOException {
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File photo = File.createTempFile("photo", ".jpg");
		photo.deleteOnExit();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		File out = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
		out.getParentFile().mkdirs();
		ImageIO.write(ImageIO.read(photo), "jpg", out);
		shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, null);
	}
}
