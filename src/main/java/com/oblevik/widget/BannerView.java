/*
 * Rotating banner widget. setBannerList rebuilds the content: a ViewPager with one image and one
 * dot per banner, or a reload view when the list is null or empty. Auto-play runs AutoPlayTask
 * every intervalSeconds on a single-thread scheduler; the task advances currentPosition off the
 * main thread and BannerHandler applies it to the pager. BannerPageChangeListener writes the
 * position back on swipes and stops or restarts the timer. All taps reach one BannerClickCallback,
 * and the reload view passes a null banner.
 */
package com.oblevik.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.TraineeHomePage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Banner图片展示
 */

public class BannerView extends FrameLayout {
	/**
	 * Set only once initViews has built the banner layout; AutoPlayTask also locks on it.
	 */
	ViewPager viewPager;
	
	/**
	 * Read only when startAutoPlay schedules the task, so setTimeInterval takes effect at the next
	 * start.
	 */
	private int intervalSeconds = 5;
	
	boolean autoPlay;
	
	private List<TraineeHomePage.Banner> banners;
	
	private Context context;
	private ScheduledExecutorService scheduler;
	
	/**
	 * volatile because the scheduler thread writes it while the main thread reads it.
	 */
	volatile int currentPosition = 0;
	
	List<ImageView> bannerImages;
	
	List<View> dotViews;
	
	BannerClickCallback bannerClickListener;
	
	/**
	 * Tied to the thread that constructs the view, normally the main thread, so its messages run
	 * there.
	 */
	Handler handler = new BannerHandler(this);
	
	void startAutoPlay() {
		// Stopping first keeps a repeated call from leaving the earlier scheduler running.
		stopAutoPlay();
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// The first advance waits a full interval, for example 5 seconds with the default.
		scheduler.scheduleAtFixedRate(new AutoPlayTask(this), intervalSeconds,
				intervalSeconds, TimeUnit.SECONDS);
	}
	
	void stopAutoPlay() {
		if (scheduler != null ) {
			// After shutdown no further runs start; the field keeps the stopped scheduler, which
			// isAutoPlaying then reads.
			scheduler.shutdown();
		}
	}
	
	public BannerView(Context context) {
		this(context, null);
	}

	public BannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	private void initViews() {
		// the empty view of an earlier call gives way to the banners
		removeAllViews();
		bannerImages = new ArrayList<ImageView>();
		dotViews = new ArrayList<View>();
		if (banners != null && banners.size() !=0 ) { 
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.view_banner, this, true);
			LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.dotLayout);
			linearLayout.removeAllViews();
			for (int i = 0; i < banners.size(); i++) {
				ImageView imageView = new ImageView(context);
				imageView.setTag(banners.get(i));
				imageView.setOnClickListener(new BannerItemClickListener(this));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				bannerImages.add(imageView);

				View dotView = new ImageView(context);
				android.widget.LinearLayout.LayoutParams layoutParams = 
						new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// These margins are raw pixels, not dp.
				layoutParams.leftMargin = 6;
				layoutParams.rightMargin = 6;
				linearLayout.addView(dotView, layoutParams);
				dotViews.add(dotView);
			}
		
			viewPager = (ViewPager) findViewById(R.id.viewPager);
			viewPager.setFocusable(true);
			// Keeps up to three pages on each side of the current one attached.
			viewPager.setOffscreenPageLimit(3);
			viewPager.setAdapter(new BannerPagerAdapter(this, bannerImages));
			viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		} else {
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.view_load, this, true);
			view.findViewById(R.id.textMessage).setVisibility(View.VISIBLE);
			view.setOnClickListener(new RetryClickListener(this));
			// the view's reload button takes its own taps
			view.findViewById(R.id.btn_reload).setOnClickListener(new RetryClickListener(this));
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAutoPlay();
	}

	public boolean isAutoPlaying() {
		// Call only after a start has created the scheduler, since it is dereferenced without a
		// null check.
		return autoPlay && !scheduler.isShutdown();
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
		if (autoPlay) {
			startAutoPlay();
		} else {
			stopAutoPlay();
		}
	}

	public void setBannerList(List<TraineeHomePage.Banner> banners) {
		// Every call rebuilds all child views; the auto-play setting is left unchanged.
		this.banners = banners;
		initViews();
	}
	
	public void setOnBannerClickListener(BannerClickCallback listener) {
		this.bannerClickListener = listener;
	}

	/**
	 * 设置图片更换时间间隔
	 * 
	 * @param seconds
	 *            间隔时间
	 */
	public void setTimeInterval(int seconds) {
		this.intervalSeconds = seconds;
	}

}
