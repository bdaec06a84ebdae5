/*
 * Tests the coach map opened from the coach tab. C2's avatar is served by a local HTTP server
 * whose handler waits on a latch, which proves the map opens before any avatar arrives and redraws
 * the marker once it does. The test then checks the markers' coach ids and positions, gives a
 * location fix that moves the map centre, and clicks a marker to open that coach's detail page.
 */
package com.oblevik.learntodrive.trainee.coach;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Marker;
import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.trainee.Trainee;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** Job 11: see the coaches of the coach tab on the map and open one from its marker. */
@RunWith(RobolectricTestRunner.class)
public class CoachMapTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
	}

	/**
	 * Clears the fix given to LocationClient, so a later test does not start with it.
	 */
	@After
	public void tearDown() {
		LocationClient.giveFix(null);
	}

	/** C2's avatar comes from a server that answers once the test lets it (or after 5 s). */
	@Test
	public void markerPerCoachOpensTheCoach() throws IOException {
		// Released by countDown further down; until then the avatar handler waits.
		CountDownLatch hold = new CountDownLatch(1);
		AtomicBoolean answered = new AtomicBoolean();
		// Port 0 lets the system pick a free port, which is read back when building C2's avatar
		// address.
		HttpServer avatars = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		avatars.createContext("/", ex -> {
			try {
				// The wait gives up after 5 seconds, and the handler then answers anyway.
				hold.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// Sets the interrupt flag again, since the catch cleared it.
				Thread.currentThread().interrupt();
			}
			// Set before replying, so the check after the map opens can tell whether any avatar
			// request was answered.
			answered.set(true);
			// A length of 0 tells the server to send the body chunked, with no fixed size.
			ex.sendResponseHeaders(200, 0);
			ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", ex.getResponseBody());
			ex.close();
		});
		avatars.start();
		server.state().user("C2").headurl = "http://127.0.0.1:" + avatars.getAddress().getPort() + "/c2.jpg";
		// An empty coach: the trainee has no saved coach.
		HomeActivity home = Trainee.login(server, true, "Planned", "");
		click(home, R.id.home_tab1);
		ListView list = home.getSupportFragmentManager().findFragmentByTag("home_tab1").getView().findViewById(R.id.list);
		// Two coaches, plus whatever header rows the list has.
		await(() -> list.getCount() == list.getHeaderViewsCount() + 2);
		click(home, R.id.rightView);
		CoachMapActivity map = follow(CoachMapActivity.class);
		assertFalse("the map waited for an avatar", answered.get());
		assertEquals("地图", text(map, R.id.titleView));

		List<Marker> markers = map.baiduMap.getMarkers();
		assertEquals(2, markers.size());
		// The test relies on C2 being the second marker.
		Marker c2 = markers.get(1);
		assertEquals("C2", c2.getExtraInfo().getString("coach_id"));
		assertEquals(39.959, c2.getPosition().latitude, 1e-9);
		assertEquals(116.298, c2.getPosition().longitude, 1e-9);
		hold.countDown();
		// The redrawn marker is a new object, and the count stays at 2.
		await(() -> map.baiduMap.getMarkers().get(1) != c2); // drawn again with the avatar
		assertEquals(2, map.baiduMap.getMarkers().size());
		avatars.stop(0);

		BDLocation here = new BDLocation();
		here.setLatitude(39.95);
		here.setLongitude(116.35);
		LocationClient.giveFix(here);
		assertEquals(39.95, map.baiduMap.getMapStatus().target.latitude, 1e-9);

		// performMarkerClick returns true here, and the click opens the coach's detail page.
		assertTrue(map.baiduMap.performMarkerClick(c2));
		CoachDetailActivity detail = follow(CoachDetailActivity.class);
		await(() -> text(detail, R.id.tv_name).equals("李秀梅"));
	}
}
