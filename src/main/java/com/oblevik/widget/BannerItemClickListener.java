/*
 * Forwards a tap on a banner image to the registered callback, passing the banner stored in the
 * view's tag; it does nothing when no callback is set.
 */
package com.oblevik.widget;

import android.view.View;

import com.oblevik.learntodrive.model.trainee.TraineeHomePage;

class BannerItemClickListener implements View.OnClickListener {
	final BannerView bannerView;
	BannerItemClickListener(BannerView view) {
		bannerView = view;
	}
	
	@Override
	public void onClick(View v) {
		if (bannerView.bannerClickListener != null) {
			bannerView.bannerClickListener.onBannerClick((TraineeHomePage.Banner) v.getTag());
		}
	}

}
