/*
 * Main-thread handler that moves the pager to the banner position most recently computed by the
 * background auto-play task.
 */
package com.oblevik.widget;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
	final BannerView bannerView;
	BannerHandler(BannerView view) {
		bannerView = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		bannerView.viewPager.setCurrentItem(bannerView.currentPosition);
	}
}
