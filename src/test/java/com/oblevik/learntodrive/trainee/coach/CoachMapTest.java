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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** Job 11: see the coaches of the coach tab on the map and open one from its marker. */
@RunWith(RobolectricTestRunner.class)
public class CoachMapTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
	}

	@After
	public void tearDown() {
		LocationClient.giveFix(null);
	}

	@Test
	public void markerPerCoachOpensTheCoach() {
		HomeActivity home = Trainee.login(server, true, "Planned", "");
		click(home, R.id.home_tab1);
		ListView list = home.getSupportFragmentManager().findFragmentByTag("home_tab1").getView().findViewById(R.id.list);
		await(() -> list.getCount() == list.getHeaderViewsCount() + 2);
		click(home, R.id.rightView);
		CoachMapActivity map = follow(CoachMapActivity.class);
		assertEquals("地图", text(map, R.id.titleView));

		List<Marker> markers = map.baiduMap.getMarkers();
		assertEquals(2, markers.size());
		Marker c2 = markers.get(1);
		assertEquals("C2", c2.getExtraInfo().getString("coach_id"));
		assertEquals(39.959, c2.getPosition().latitude, 1e-9);
		assertEquals(116.298, c2.getPosition().longitude, 1e-9);

		BDLocation here = new BDLocation();
		here.setLatitude(39.95);
		here.setLongitude(116.35);
		LocationClient.giveFix(here);
		assertEquals(39.95, map.baiduMap.getMapStatus().target.latitude, 1e-9);

		assertTrue(map.baiduMap.performMarkerClick(c2));
		CoachDetailActivity detail = follow(CoachDetailActivity.class);
		await(() -> text(detail, R.id.tv_name).equals("李秀梅"));
	}
}
