/*
 * Keeps BannerView's position and dot indicators in step with the pager, and pauses auto-play
 * while the user drags.
 */
package com.oblevik.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.oblevik.learntodrive.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final BannerView bannerView;
	BannerPageChangeListener(BannerView view) {
		bannerView = view;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Stored so the next auto-play step continues from the page the user reached.
		bannerView.currentPosition = position;

		// The selected dot gets dot_normal and every other dot gets dot_disable.
		for (int i = 0; i < bannerView.dotViews.size(); i++) {
			if (i == position) {
				bannerView.dotViews.get(position).setBackgroundResource(R.drawable.dot_normal);
			} else {
				bannerView.dotViews.get(i).setBackgroundResource(R.drawable.dot_disable);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_DRAGGING:
			// Shuts the scheduler down so the timer cannot move the page under the user's finger.
			bannerView.stopAutoPlay();
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			if (bannerView.autoPlay && !bannerView.isAutoPlaying()) {
				bannerView.startAutoPlay();
			}
			break;
		case ViewPager.SCROLL_STATE_IDLE:
			// At rest with auto-play on but not running, the last page jumps to 0 and the first
			// page jumps to the last; otherwise the pager snaps to currentPosition.
			if (bannerView.viewPager.getCurrentItem() == bannerView.viewPager.getAdapter().getCount() - 1
					&& bannerView.autoPlay && !bannerView.isAutoPlaying()) {
				bannerView.viewPager.setCurrentItem(0);
			} else if (bannerView.viewPager.getCurrentItem() == 0
					&& bannerView.autoPlay && !bannerView.isAutoPlaying()) {
				bannerView.viewPager.setCurrentItem(bannerView.viewPager.getAdapter().getCount() - 1);
			} else {
				bannerView.viewPager.setCurrentItem(bannerView.currentPosition);
			}
			break;
		}
	}
}
