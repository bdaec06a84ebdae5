/*
 * Shows one coach's profile with schedule tabs and a discussion section, and starts a booking from
 * the time slots the trainee picked. onCreate binds the views, leaves one of the two booking
 * buttons visible, sets up the pager of schedule pages and adds the topic fragment.
 * accept(CoachDetail) fills in the profile and keeps the detail, whose name onClick later passes
 * on. onClick gathers the selected slots from the pager's CoachTimeFragment pages and opens
 * ReserveActivity with them, the coach name and a type number.
 */
package com.oblevik.learntodrive.trainee.coach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblevik.util2.ImageOptions;
import com.oblevik.util2.ToastUtils;
import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.AppUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.model.trainee.CoachDetail;
import com.oblevik.learntodrive.model.trainee.CoachDetail.Train;
import com.oblevik.learntodrive.trainee.ReserveActivity;
import com.oblevik.learntodrive.trainee.TopicFragment;
import com.oblevik.util.NumberUtils;
import com.oblevik.widget.WrapContentViewPager;
import com.oblevik.widget.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class CoachDetailActivity extends BaseActivity implements View.OnClickListener, DayLoadedCallback<CoachDetail> {

	/**
	 * Read from the "coach_id" extra and handed to the topic fragment as its topic id.
	 */
	String coachId;

	private ScrollView scrollView;

	private ImageView avatarImage;

	private ImageView sexImage;

	private RatingBar ratingBar;

	private TextView nameText;

	private TextView fromText;

	private TextView distanceText;

	private TextView coachYearsText;

	private TextView describeText;

	private TextView languageText;

	private TextView coachCardText;

	private TextView traineeCountText;

	private TextView remainingHoursText;

	private View phoneView;

	WrapContentViewPager viewPager;

	TabPageIndicator tabIndicator;

	CoachDetailPagerAdapter pagerAdapter;

	private Button reserveButton;

	private Button driveButton;

	/**
	 * Set by accept; onClick reads its name for the booking screen.
	 */
	private CoachDetail detail;

	/**
	 * Shared by the pager adapter and onClick's tag lookup, so the lookup searches the manager
	 * that holds the pager's pages.
	 */
	FragmentManager fragmentManager;

	@Override
	public void accept(CoachDetail detail) {
		this.detail = detail;
		ImageLoader.getInstance().displayImage(detail.simageurl, avatarImage, ImageOptions.roundedOptions(R.drawable.ic_default_coach, 360));
		// The man icon shows only when the gender text equals the male label; any other value gets
		// the female icon.
		if (AppUtils.getGenderText(detail.sex).equals("男")) {
			sexImage.setImageResource(R.drawable.ic_man);
		} else {
			sexImage.setImageResource(R.drawable.ic_female);
		}
		ratingBar.setRating(NumberUtils.parseInt(detail.score, 0));
		nameText.setText(AppUtils.firstNonEmpty(detail.name, ""));
		fromText.setText(String.format("籍贯：%s", AppUtils.firstNonEmpty(detail.hometown, "")));
		coachYearsText.setText(String.format("教龄：%s", AppUtils.firstNonEmpty(detail.coarchyears, "0")));
		distanceText.setText(String.format("距离：%s", AppUtils.firstNonEmpty(detail.distance, "0")));
		describeText.setText(detail.describe);
		languageText.setText(detail.language);
		coachCardText.setText(String.format("教学证号：%s", AppUtils.firstNonEmpty(detail.coarchno, "")));
		// traineecount and traineehours go through %d, so they must hold integer values.
		traineeCountText.setText(String.format("带教人数：%d", detail.traineecount));
		remainingHoursText.setText(String.format("剩余学时数：%d", detail.traineehours));
	}

	@Override
	public void onClick(View v) {
		// When checkLoginOrRedirect returns true the click ends here and nothing is booked.
		if (UserPrefs.checkLoginOrRedirect(this)) {
			return;
		}
		List<Train> dates = new ArrayList<Train>();
		// Collects slots from every schedule fragment attached to the manager, not only the
		// visible tab, so picks on other tabs count too.
		// support-v4 r7 has no getFragments(): the pager's pages are found by FragmentPagerAdapter's tag.
		List<Fragment> fragments = new ArrayList<Fragment>();
		// Pages not yet created give null from the lookup, which fails the instanceof test below,
		// so their slots are not counted.
		for (int i = 0; i < pagerAdapter.getCount(); i++) fragments.add(fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i));
		for (Fragment fragment : fragments) {
			if (fragment instanceof CoachTimeFragment) {
				List<Train> selectedTrains = ((CoachTimeFragment) fragment).getSelectedTrains();
				if (selectedTrains != null) {
					dates.addAll(selectedTrains);
				}
			}
		}
		// With no slot picked on any page the user is asked to choose a time and no screen opens.
		if (dates == null || dates.size() == 0) {
			ToastUtils.show("请选择约车或陪驾时间");
			return;
		}
		// Both buttons open the same screen with the same extras except title and type: 0 for the
		// reserve button, 1 for the drive button. The list goes in as a parcelable list extra, so
		// each Train must be Parcelable.
		switch (v.getId()) {
		case R.id.btn_reservercar:
			Intent intent = new Intent(CoachDetailActivity.this, ReserveActivity.class);
			intent.putExtra("title", reserveButton.getText());
			intent.putExtra("type", 0);
			intent.putExtra("coach_name", detail.name);
			intent.putParcelableArrayListExtra("reserve_list", (ArrayList<? extends Parcelable>) dates);
			startActivity(intent);
			break;
		case R.id.btn_drive:
			Intent driveIntent = new Intent(CoachDetailActivity.this, ReserveActivity.class);
			driveIntent.putExtra("title", driveButton.getText());
			driveIntent.putExtra("type", 1);
			driveIntent.putExtra("coach_name", detail.name);
			driveIntent.putParcelableArrayListExtra("reserve_list", (ArrayList<? extends Parcelable>) dates);
			startActivity(driveIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coachdetail);
		setTitleText("教练详情");
		Intent intent = getIntent();
		// The phone view shows only when the caller sets the "coach_me" extra to true.
		boolean meetDetailHasPhone = intent.getBooleanExtra("coach_me", false);
		coachId = intent.getStringExtra("coach_id");
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		avatarImage = (ImageView) findViewById(R.id.iv_header);
		sexImage = (ImageView) findViewById(R.id.iv_sex);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		nameText = (TextView) findViewById(R.id.tv_name);
		fromText = (TextView) findViewById(R.id.tv_from);
		coachYearsText = (TextView) findViewById(R.id.tv_coarchyears);
		distanceText = (TextView) findViewById(R.id.tv_distance);
		describeText = (TextView) findViewById(R.id.tv_describe);
		languageText = (TextView) findViewById(R.id.tv_language);
		coachCardText = (TextView) findViewById(R.id.tv_coachcardid);
		traineeCountText = (TextView) findViewById(R.id.tv_bank_num);
		remainingHoursText = (TextView) findViewById(R.id.tv_pass_percent);
		phoneView =  findViewById(R.id.view_phone);
		phoneView.setVisibility(meetDetailHasPhone ? View.VISIBLE : View.GONE);
		reserveButton = (Button) findViewById(R.id.btn_reservercar);
		driveButton = (Button) findViewById(R.id.btn_drive);
		reserveButton.setOnClickListener(this);
		driveButton.setOnClickListener(this);
		String type = UserPrefs.getType();
		// Exactly one booking button stays visible: the drive button when the stored user type is
		// "Add", the reserve button otherwise, including a null or empty type.
		if (!TextUtils.isEmpty(type)&&type.equals("Add")) {
			reserveButton.setVisibility(View.GONE);
		}else {
			driveButton.setVisibility(View.GONE);
		}
		fragmentManager = getSupportFragmentManager();
		pagerAdapter = new CoachDetailPagerAdapter(this, fragmentManager);
		viewPager = (WrapContentViewPager) findViewById(R.id.viewPager);
		// Keeps up to three pages on each side of the current one alive, so their fragments and
		// picked slots survive tab switches and onClick can still find them.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setViewPager(viewPager);
		// Set on the indicator rather than the pager, since the indicator takes the pager's
		// page-change events and passes them on to this listener.
		tabIndicator.setOnPageChangeListener(new CoachDetailPageListener(this));
		
		// The topic fragment gets the coach id and type "Coach" so it can show the discussion for
		// this coach with its header. A recreated screen gets its own back from the saved state.
		if (savedInstanceState == null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			TopicFragment topicFragment = new TopicFragment();
			Bundle args = new Bundle();
			args.putBoolean("topic_header", true);
			args.putString("topic_id", coachId);
			args.putString("topic_type", "Coach");
			topicFragment.setArguments(args);
			ft.add(R.id.fragment_topic, topicFragment);
			ft.commit();
		}
		// Starts the screen scrolled to the top once the content is in place.
		scrollView.smoothScrollTo(0, 0);
	}
}
