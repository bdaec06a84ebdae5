package com.oblevik.widget;

import com.oblevik.learntodrive.model.trainee.TraineeHomePage$Banner;

public interface BannerClickCallback {
	void onBannerClick(TraineeHomePage$Banner model);
}
