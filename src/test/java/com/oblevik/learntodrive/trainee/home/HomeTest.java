package com.oblevik.learntodrive.trainee.home;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.WebAppActivity;
import com.oblevik.learntodrive.login.LoginActivity;
import com.oblevik.learntodrive.model.trainee.TraineeHomePage;
import com.oblevik.learntodrive.trainee.NewsListActivity;
import com.oblevik.widget.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;

import java.time.Duration;

import stubserver.StubServer;

/** Jobs 6-8: the trainee's home page, its teaching videos and its learner forum. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
	}

	/** Job 6: a guest sees the banners and news from index; banner, news and "all news" open their pages. */
	@Test
	public void guestBrowsesBannersAndNews() {
		// The second news item gets a page that loads nowhere, so its address can be matched
		// below.
		server.state().news.get(1).newsurl = "about:blank#N2";
		start(LoginActivity.class, null);
		HomeActivity home = follow(HomeActivity.class);
		ListView news = home.findViewById(R.id.list);
		// Three rows: the header and the two news items (the all-news list below shows just the
		// two), so row 2 is news item 1.
		await(() -> news.getCount() == 3);
		View row = news.getAdapter().getView(2, null, news);
		assertEquals("节假日照常约车", text(row, android.R.id.text1));
		long t = SystemClock.uptimeMillis(); // a tap on the header's "学车资讯" opens nothing
		// A down/up pair at (30, 20), inside the header and 50 ms apart, makes a tap.
		news.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 20, 0));
		news.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 30, 20, 0));
		// A second of idling lets any delayed click run before checking that nothing started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		ViewGroup banner = home.findViewById(R.id.banner);
		ViewPager pager = banner.findViewById(R.id.viewPager);
		assertEquals(2, pager.getAdapter().getCount());
		assertNull("the empty view stays under the banners", banner.findViewById(R.id.textMessage));

		// The first page opens the first banner's url.
		pager.getChildAt(0).performClick();
		assertPage("资讯详情", server.state().banners.get(0).url);
		news.performItemClick(row, 2, 2);
		assertPage("资讯详情", "about:blank#N2");
		click(home, R.id.tv_allnews);
		NewsListActivity all = follow(NewsListActivity.class);
		ListView list = all.findViewById(R.id.list);
		assertEquals(2, list.getCount());
		list.performItemClick(null, 1, 1);
		assertPage("资讯详情", "about:blank#N2");
	}

	/** With no banners or news the home shows the empty views and an empty "all news"; the banner's reload button loads again. */
	@Test
	public void emptyHomeOffersARetry() {
		// No banners and no news give both empty views.
		server.state().banners.clear();
		server.state().news.clear();
		start(LoginActivity.class, null);
		HomeActivity home = follow(HomeActivity.class);
		ListView news = home.findViewById(R.id.list);
		await(() -> news.getAdapter() != null);
		assertEquals(View.VISIBLE, news.getEmptyView().getVisibility());
		BannerView banner = home.findViewById(R.id.banner);
		assertEquals("暂无数据", text(banner, R.id.textMessage));
		assertFalse("no banners to play", banner.isAutoPlaying());
		click(home, R.id.tv_allnews);
		follow(NewsListActivity.class);
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

		// reset brings back the default banners and news for the reload.
		server.reset();
		click(banner, R.id.btn_reload);
		await(() -> news.getCount() == 3);
		assertEquals(View.GONE, news.getEmptyView().getVisibility());
		assertEquals(2, ((ViewPager) banner.findViewById(R.id.viewPager)).getAdapter().getCount());
		assertTrue(banner.isAutoPlaying());
	}

	/**
	 * Job 6's banner: without autoplay a swipe back to the first page stays there and turns no pages after;
	 * each load of the home ends the player of the one before, and the last ends with its screen.
	 */
	@Test
	public void bannerTurnsPagesOnlyWhenPlayingAndStopsWithItsScreen() throws Exception {
		server.state().news.clear();
		start(LoginActivity.class, null);
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		BannerView still = new BannerView(home.get());
		// The shortest interval, so the 1.5 s wait below would see any page turn.
		still.setTimeInterval(1);
		still.setBannerList(Arrays.asList(new TraineeHomePage.Banner(), new TraineeHomePage.Banner()));
		ViewPager pager = still.findViewById(R.id.viewPager);
		// Scroll states are set in the order a real swipe from page 1 back to page 0 gives them.
		pager.setCurrentItem(1);
		scrollState(pager, ViewPager.SCROLL_STATE_DRAGGING);
		pager.setCurrentItem(0);
		scrollState(pager, ViewPager.SCROLL_STATE_SETTLING);
		scrollState(pager, ViewPager.SCROLL_STATE_IDLE);
		assertEquals(0, pager.getCurrentItem());
		// The player runs on its own scheduler thread, so real time must pass; idle then runs
		// whatever it posted to the main looper.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, pager.getCurrentItem());

		// The empty news' retry loads the home again: with banners, then without, then with.
		BannerView banner = home.get().findViewById(R.id.banner);
		// The news is empty, so the list's empty view with its retry button is shown.
		View retry = ((ListView) home.get().findViewById(R.id.list)).getEmptyView().findViewById(R.id.btn_reload);
		await(() -> banner.findViewById(R.id.viewPager) != null && banner.isAutoPlaying());
		// Each load should make a new player in the private "scheduler" field and shut the old one
		// down.
		ScheduledExecutorService first = ReflectionHelpers.getField(banner, "scheduler");
		retry.performClick();
		await(() -> ReflectionHelpers.getField(banner, "scheduler") != first);
		assertTrue(first.isShutdown());
		ScheduledExecutorService second = ReflectionHelpers.getField(banner, "scheduler");
		server.state().banners.clear();
		retry.performClick();
		// With no banners, the pager is removed.
		await(() -> banner.findViewById(R.id.viewPager) == null);
		assertTrue(second.isShutdown());
		server.reset();
		retry.performClick();
		await(() -> banner.isAutoPlaying());
		// Destroying the screen must end the last player.
		home.pause().stop().destroy();
		assertFalse(banner.isAutoPlaying());
	}

	/** The pager's scroll state changes as a finger would change it. */
	static void scrollState(ViewPager pager, int state) {
		// setScrollState is private in ViewPager; calling it by reflection fires the page
		// listener's state changes as a drag would.
		ReflectionHelpers.callInstanceMethod(pager, "setScrollState", ReflectionHelpers.ClassParameter.from(int.class, state));
	}

	/** Jobs 7 and 8: before index has answered, the grid's video and forum only toast; then they open the pages. */
	@Test
	public void traineeOpensVideosAndForumOnceHomeHasLoaded() {
		addTrainee(server, "13800000001");
		login("13800000001", "123456");
		HomeActivity home;
		synchronized (server) { // the server answers nothing while the test holds it
			home = start(HomeActivity.class, null);
			// index has not answered, so the urls are still null and the cells only toast.
			tap(home, R.string.video_teaching);
			assertEquals("videoUrl is null", ShadowToast.getTextOfLatestToast());
			tap(home, R.string.learning_car_forum);
			assertEquals("forumUrl is null", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		}
		ListView news = home.findViewById(R.id.list);
		// Three rows mean index has answered and the urls are set.
		await(() -> news.getCount() == 3);
		tap(home, R.string.video_teaching);
		assertPage("视频教学", server.state().videothurl);
		tap(home, R.string.learning_car_forum);
		assertPage("学车论坛", server.state().forumurl);
	}

	/** Taps the home grid's cell with the label. */
	public static void tap(HomeActivity home, int label) {
		GridView grid = home.findViewById(R.id.grid);
		for (int i = 0; i < grid.getCount(); i++) {
			// The label is matched against the string resource, so the test follows the app's
			// language.
			if (((ServiceItem) grid.getItemAtPosition(i)).label.equals(home.getString(label))) {
				grid.performItemClick(null, i, i);
				return;
			}
		}
		fail("no cell " + home.getString(label));
	}

	/** Follows the WebAppActivity the app opened and checks its bar title and loaded address. */
	static void assertPage(String title, String url) {
		WebAppActivity web = follow(WebAppActivity.class);
		assertEquals(title, text(web, R.id.titleView));
		// The WebView may sit anywhere in the page's view tree.
		assertEquals(url, shadowOf(find(web.getWindow().getDecorView())).getLastLoadedUrl());
	}

	/**
	 * Depth-first search; returns the first WebView found, or null if there is none.
	 */
	static WebView find(View v) {
		if (v instanceof WebView) {
			return (WebView) v;
		}
		// A view that is not a ViewGroup ends the loop at once.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = find(((ViewGroup) v).getChildAt(i));
			if (w != null) {
				return w;
			}
		}
		return null;
	}
}
