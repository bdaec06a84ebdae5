/*
 * Follows a trainee from the coach list to the coach's page, then to the full review list and the
 * write-review screen. At each step it checks the stub server's comment records. The second test
 * starts TopicListActivity from intents alone, to show what it refuses without a topic id or
 * without a login. list() finds a list inside a fragment by the fragment's container id.
 */
package com.oblevik.learntodrive.trainee.me;

import static com.oblevik.learntodrive.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.trainee.TopicListActivity;
import com.oblevik.learntodrive.trainee.coach.CoachDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Job 21: read the reviews of a coach and write one, from the coach's page. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = server();
	}

	static ListView list(Activity a, int fragmentId) {
		// getView() returns the fragment's root, so the fragment must already have created its
		// view.
		return ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(fragmentId)
				.getView().findViewById(R.id.list);
	}

	@Test
	public void job21_readAndWriteAReviewOfMyCoach() {
		// Another trainee of C1 wrote the existing review, so the header counts one reviewer
		// before the new review.
		State.User other = trainee(server, "13800000002", "C1");
		other.name = "张三";
		State.Comment old = new State.Comment();
		old.type = "Coach";
		old.tid = "C1";
		old.userid = other.tid;
		old.content = "讲解很清楚";
		old.score = 5;
		old.time = 1704067200000L;
		server.state().comments.add(old);
		State.User me = trainee(server, "13800000001", "C1");

		HomeActivity home = login("13800000001", "123456");
		click(home, R.id.home_tab1);
		tapItem(home.getSupportFragmentManager().findFragmentByTag("home_tab1").getView().findViewById(R.id.list),
				R.id.name, "王建国");
		CoachDetailActivity detail = follow(CoachDetailActivity.class);
		ListView reviews = list(detail, R.id.fragment_topic);
		// Two rows: a header with the score and count, then the single review.
		await(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 2);
		View header = reviews.getAdapter().getView(0, null, reviews);
		// One review scored 5 gives 5.0分 and 1人评价.
		assertEquals("5.0分", text(header, R.id.tv_score));
		assertEquals("1人评价", text(header, R.id.tv_topic_num));
		header.performClick();

		TopicListActivity all = follow(TopicListActivity.class);
		ListView allList = list(all, R.id.fragment);
		await(() -> allList.getAdapter() != null && allList.getAdapter().getCount() == 1);
		assertEquals("讲解很清楚", text(allList.getAdapter().getView(0, null, allList), R.id.brief));
		assertEquals("评价", text(all, R.id.rightText));
		click(all, R.id.rightView);

		MeContainerActivity write = follow(MeContainerActivity.class);
		assertEquals("写评价", text(write, R.id.titleView));
		// A submit with no text is refused with a toast.
		click(write, R.id.btn_submit);
		assertEquals("请填写您的意见！", ShadowToast.getTextOfLatestToast());
		((RatingBar) write.findViewById(R.id.ratingBar)).setRating(4);
		type(write, R.id.et_feedback, "很有耐心");
		assertEquals("评论成功!", toastAfter(() -> click(write, R.id.btn_submit)));
		assertTrue(write.isFinishing());
		// Index 1, because the new comment is appended after the seeded one.
		State.Comment added = server.state().comments.get(1);
		assertEquals(me.tid, added.userid);
		assertEquals("C1", added.tid);
		assertEquals("Coach", added.type);
		assertEquals(4, added.score);
		assertEquals("很有耐心", added.content);

		// Delivering the result makes the full list reload, and the newest review then comes
		// first.
		shadowOf(all).receiveResult(write.getIntent(), Activity.RESULT_CANCELED, null);
		await(() -> allList.getAdapter().getCount() == 2);
		assertEquals("很有耐心", text(allList.getAdapter().getView(0, null, allList), R.id.brief));
	}

	/** Reviews need a topic, and writing one needs a login. */
	@Test
	public void writingNeedsALoginAndATopic() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class);
		start(TopicListActivity.class, intent);
		// Without topic_id, the screen only toasts this message.
		assertEquals("topicId不能为空", ShadowToast.getTextOfLatestToast());

		TopicListActivity all = start(TopicListActivity.class,
				intent.putExtra("topic_id", "C1").putExtra("topic_type", "Coach"));
		click(all, R.id.rightView);
		assertEquals("请登陆后再评价", ShadowToast.getTextOfLatestToast());
		// When not logged in, tapping write starts no other screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
