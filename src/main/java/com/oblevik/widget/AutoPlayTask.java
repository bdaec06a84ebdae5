/*
 * Timer step run on the scheduler thread: it advances the banner position, wrapping to the first
 * image, and posts a message so BannerHandler shows it.
 */
package com.oblevik.widget;

class AutoPlayTask implements Runnable {
	final BannerView bannerView;
	AutoPlayTask(BannerView view) {
		bannerView = view;
	}
	
	@Override
	public void run() {
		synchronized (bannerView.viewPager) {
			bannerView.currentPosition = (bannerView.currentPosition + 1)
					% bannerView.bannerImages.size();
			bannerView.handler.obtainMessage().sendToTarget();
		}
	}
}
