/*
 * Reports a tap on the banner's reload view by calling the banner callback with null.
 */
package com.oblevik.widget;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final BannerView bannerView;
	RetryClickListener(BannerView view) {
		bannerView = view;
	}
	
	@Override
	public void onClick(View v) {
		if (bannerView.bannerClickListener != null) {
			bannerView.bannerClickListener.onBannerClick(null);
		}
	}

}
