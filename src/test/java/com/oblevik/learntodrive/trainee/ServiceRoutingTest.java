/*
 * Checks how a trainee's tap on a home grid cell is routed from their sign-up state, service type
 * and licence. Each test sets the trainee on the stub server through Trainee.login, taps a cell by
 * its label, then reads either the started activity's intent or the latest alert dialog. A licence
 * holder's accompanied-driving path is followed past routing through the coach detail and the
 * reservation page to a stored order.
 */
package com.oblevik.learntodrive.trainee;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.trainee.coach.CoachDetailActivity;
import com.oblevik.learntodrive.trainee.registration.RegistrationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The rules behind jobs 10-13 (AppUtils.openService / isCurrentService): not signed up → registration,
 * a service that doesn't match the licence → its message, a licence holder → accompanied driving.
 * (No coach → coach list and coach saved → coach detail are the paths of CoachChoiceTest and ReserveTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRoutingTest {

	/**
	 * A fresh stub server from setUp; the tests change its state directly and then read it back.
	 */
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
	}

	/**
	 * Takes and removes the next intent the application recorded as started, or null if none is
	 * queued, so each call reads one start.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void notSignedUpIsSentToRegistration() {
		// Not signed up, with empty service type and coach: every service cell should lead to
		// registration.
		HomeActivity home = Trainee.login(server, false, "", "");
		Trainee.tap(home, R.id.grid, android.R.id.text1, "约车");
		// Registration is not followed here, so the intent is read from the application's queue
		// instead.
		Intent next = next();
		assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
		// The extra carries the chosen service: "Planned" for "约车" and "Add" for "陪驾".
		assertEquals("Planned", next.getStringExtra("service_model"));
		Trainee.tap(home, R.id.grid, android.R.id.text1, "陪驾");
		assertEquals("Add", next().getStringExtra("service_model"));

		// The sign-in cell goes to its own page even when not signed up, and that page offers the
		// sign-up button.
		Trainee.tap(home, R.id.grid, android.R.id.text1, "练车签到");
		SignActivity sign = follow(SignActivity.class);
		await(() -> sign.findViewById(R.id.tv_hint).isShown());
		assertEquals("您还没有报名哟，快来报名吧", text(sign, R.id.tv_hint));
		assertEquals("报名", text(sign, R.id.btn_entername));
		click(sign, R.id.btn_entername);
		follow(RegistrationActivity.class);
	}

	@Test
	public void serviceMustMatchTheLicence() {
		// Signed up with type "Planned" and saved coach C2; accompanied driving is refused with a
		// dialog and nothing starts.
		HomeActivity home = Trainee.login(server, true, "Planned", "C2");
		Trainee.tap(home, R.id.grid, android.R.id.text1, "陪驾");
		assertEquals("该功能仅对有驾驶证学员开放", dialogMessage());
		assertNull(next());

		// Trainee.login finds the same user by phone and only changes its type, so this is the
		// same trainee with type "Add".
		home = Trainee.login(server, true, "Add", "C2");
		Trainee.tap(home, R.id.grid, android.R.id.text1, "约车");
		assertEquals("您已经有驾照，不需要约车了", dialogMessage());
		assertNull(next());
		Trainee.tap(home, R.id.grid, android.R.id.text1, "陪驾");
		// With a licence and a saved coach, accompanied driving opens that coach's detail page
		// directly.
		CoachDetailActivity detail = follow(CoachDetailActivity.class);
		assertEquals(View.GONE, detail.findViewById(R.id.btn_reservercar).getVisibility());
		ReserveTest.day(detail, 1).performItemClick(null, 0, 0);
		click(detail, R.id.btn_drive);

		ReserveActivity reserve = follow(ReserveActivity.class);
		assertEquals(View.GONE, reserve.findViewById(R.id.layout_subject).getVisibility());
		// The project picker is opened only after the page has loaded its subjects.
		await(() -> reserve.subjects != null);
		click(reserve, R.id.layout_project);
		Trainee.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.list, R.id.text1, "陪驾练习");
		assertEquals("陪驾练习", ReserveTest.value(reserve.getWindow().getDecorView(), R.id.layout_project));
		assertEquals("下单成功!", toastAfter(() -> click(reserve, R.id.btn_submit)));
		// The order stores the picked project as its item and the saved coach C2 as its coach.
		assertEquals("陪驾练习", server.state().orders.get(0).item);
		assertEquals("C2", server.state().orders.get(0).coachid);
	}
}
