/*
 * Signs a confirmed lesson in through the real capture screen, by feeding the camera hand-built
 * preview frames that carry the order id as a QR code. open() starts the scanner from the
 * dashboard and brings its preview surface up. scan() then pushes one blank frame and repeats the
 * code frame until a toast appears, and returns the toast's text. The tests compare that text with
 * the order, trainee and coach figures in the stub server's state.
 */
package com.oblevik.learntodrive.coach;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.oblevik.common.zxing.activity.CaptureActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.util.QrCodeUtils;
import com.oblevik.util2.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.Arrays;

import stubserver.State;
import stubserver.StubServer;

/** Job 30: scan a trainee's sign-in QR code (the booking set up through server.state()). */
@RunWith(RobolectricTestRunner.class)
public class ScanSignTest {

	@Test
	public void scanningTheCodeSignsTheLessonIn() throws Exception {
		StubServer server = server();
		State.User t = CoachSetup.trainee(server, "T1", "小明");
		State.Order o = CoachSetup.book(server, t, 10, "confirmed");
		State.User coach = server.state().user("C1");
		// Kept before the scan, so the expected balance is the old one plus the order amount.
		BigDecimal balance = coach.balance;
		CaptureActivity scanner = open();
		assertEquals("签到成功!", scan(scanner, o.tid));
		assertTrue(scanner.isFinishing());
		assertEquals("done", o.state);
		assertEquals(1, t.trainingtimes);
		assertEquals(10, t.points);
		assertEquals(balance.add(o.amount), coach.balance);
	}

	@Test
	public void aLessonNotConfirmedIsNotSignedIn() throws Exception {
		StubServer server = server();
		State.Order o = CoachSetup.book(server, CoachSetup.trainee(server, "T1", "小明"), 10, "pending");
		CaptureActivity scanner = open();
		assertEquals("该订单不能签到", scan(scanner, o.tid));
		assertTrue(scanner.isFinishing());
		assertEquals("pending", o.state);
	}

	@Test
	public void aScanAfterTheSessionExpiredLogsInAgain() throws Exception {
		StubServer server = server();
		State.Order o = CoachSetup.book(server, CoachSetup.trainee(server, "T1", "小明"), 10, "confirmed");
		CaptureActivity scanner = open();
		// A zero expiry makes every stored token stale, so the sign-in succeeds only if the app
		// logs in again.
		server.state().tokens.values().forEach(t -> t.expiry = 0);
		assertEquals("签到成功!", scan(scanner, o.tid));
		assertEquals("done", o.state);
	}

	/** Opens the scanner from the dashboard; the preview surface comes up. */
	static CaptureActivity open() {
		CoachSetup.tap(login("13900000001", "123456"), R.id.view2);
		CaptureActivity scanner = follow(CaptureActivity.class);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.findViewById(R.id.capture_preview)).getFakeSurfaceHolder();
		// Robolectric does not create the surface itself, so each registered callback is told that
		// it was created.
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			c.surfaceCreated(holder);
		}
		return scanner;
	}

	/**
	 * The camera first sees no code, then the trainee's code as SignBarcodeActivity draws it, until the
	 * scanner answers with a toast.
	 */
	static String scan(CaptureActivity scanner, String orderId) {
		// The scanner keeps its camera in private fields, which are read here by name through
		// reflection.
		Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(scanner, "cameraManager"), "camera");
		ShadowCamera shadow = shadowOf(camera);
		Camera.Size size = camera.getParameters().getPreviewSize();
		int side = DensityUtils.dp2px(scanner, 240.0F);
		Bitmap code = QrCodeUtils.createQrCode(orderId, side, side,
				BitmapFactory.decodeResource(scanner.getResources(), R.drawable.ic_launcher));
		// The buffer holds width×height luminance bytes plus half as many chroma bytes, the size
		// of a 4:2:0 preview frame, and filling it with 255 makes a white picture.
		byte[] blank = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(blank, (byte) 255);
		byte[] frame = blank.clone();
		// The code is centred: with a 640×480 preview and a 360-pixel code, left is 140 and top is
		// 60. Each pixel's grey level, the mean of its red, green and blue, goes into the
		// luminance plane.
		int left = (size.width - side) / 2, top = (size.height - side) / 2;
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				int c = code.getPixel(x, y);
				frame[(top + y) * size.width + left + x] = (byte) ((Color.red(c) + Color.green(c) + Color.blue(c)) / 3);
			}
		}
		// Clearing toasts first keeps a toast from an earlier step from ending the wait at once.
		ShadowToast.reset();
		shadow.invokePreviewCallback(blank);
		await(() -> {
			shadow.invokePreviewCallback(frame);
			return ShadowToast.getLatestToast() != null;
		});
		return ShadowToast.getTextOfLatestToast();
	}
}
