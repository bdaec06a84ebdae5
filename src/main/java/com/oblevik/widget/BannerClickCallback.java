/*
 * Receives the tapped banner, or null when the reload view is tapped.
 */
package com.oblevik.widget;

import com.oblevik.learntodrive.model.trainee.TraineeHomePage;

public interface BannerClickCallback {
	void onBannerClick(TraineeHomePage.Banner model);
}
