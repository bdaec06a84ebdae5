/*
 * Tests the sign-in page that lists a trainee's booked lessons and shows one as a QR code. The
 * first test puts a slot and a confirmed order straight into the stub server's state, logs in,
 * checks the list row, taps it and decodes the shown bitmap with ZXing to get the order id back.
 * The second test has no orders, so the page shows its reservation hint, and its button opens the
 * saved coach's detail page.
 */
package com.oblevik.learntodrive.trainee;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.trainee.coach.CoachDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import stubserver.State;
import stubserver.StubServer;

/** Job 13: show the sign-in QR code of a booked lesson. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
	}

	@Test
	public void qrCodeOfAConfirmedLessonReadsAsItsOrder() throws Exception {
		// The slot is stored under its tid, which is the key the order's slotid points to.
		State.Slot slot = new State.Slot();
		slot.tid = "SL1";
		slot.coachid = "C1";
		// LocalDate.toString gives yyyy-MM-dd, so the first four characters the row's time1 is
		// checked against are the year.
		slot.date = LocalDate.now().plusDays(1).toString();
		slot.hour = 9;
		server.state().slots.put(slot.tid, slot);
		State.Order order = new State.Order();
		order.tid = "O1";
		// T9 is the id Trainee.login gives the trainee, so this order belongs to the user who logs
		// in below.
		order.traineeid = "T9";
		order.coachid = "C1";
		order.slotid = "SL1";
		order.item = "科目二";
		order.state = "confirmed";
		server.state().orders.add(order);

		HomeActivity home = Trainee.login(server, true, "Planned", "C1");
		Trainee.tap(home, R.id.grid, android.R.id.text1, "练车签到");
		SignActivity sign = follow(SignActivity.class);
		ListView list = sign.findViewById(R.id.list);
		await(() -> list.getAdapter() != null);
		// Row 0 is built straight from the adapter to read its texts without scrolling the list.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("科目二", text(row, R.id.project));
		// No address is set on the slot or the order in this test.
		assertEquals("朝阳区东方训练场", text(row, R.id.address));
		assertEquals(slot.date.substring(0, 4), text(row, R.id.time1));
		Trainee.tap(sign, R.id.list, R.id.name, "王建国");

		SignBarcodeActivity barcode = follow(SignBarcodeActivity.class);
		ImageView image = barcode.findViewById(R.id.iv_barcode);
		await(() -> image.getDrawable() != null);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// getPixels fills ARGB ints row by row with a stride of the width; RGBLuminanceSource
		// turns them into grey levels and HybridBinarizer into black and white for the QR reader.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		assertEquals("O1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
	}

	@Test
	public void emptyListOffersToReserve() {
		// No slots or orders are added, so the sign-in list is empty.
		HomeActivity home = Trainee.login(server, true, "Planned", "C1");
		Trainee.tap(home, R.id.grid, android.R.id.text1, "练车签到");
		SignActivity sign = follow(SignActivity.class);
		await(() -> sign.findViewById(R.id.tv_hint).isShown());
		assertEquals("你还没有约车哟，快约车吧", text(sign, R.id.tv_hint));
		assertEquals("约车", text(sign, R.id.btn_entername));
		click(sign, R.id.btn_entername);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CoachDetailActivity.class.getName(), next.getComponent().getClassName());
		// The coach id comes from the trainee's saved coach, C1.
		assertEquals("C1", next.getStringExtra("coach_id"));
	}
}
