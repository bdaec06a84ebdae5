package com.oblevik.widget;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ax;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.g_2;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.TraineeHomePage$Banner;
import com.oblevik.util2.ImageOptions;

import java.util.List;

class BannerPagerAdapter extends ax {
	private List<ImageView> images;
	final BannerView bannerView;
	
	public BannerPagerAdapter(BannerView view,  List images) {
		bannerView = view;
		this.images = images;
	}

	@Override
	public Parcelable a() {
		return null;
	}

	@Override
	public Object a(View container, int position) {
		ImageView image = images.get(position);
		TraineeHomePage$Banner banner = (TraineeHomePage$Banner) image.getTag();
		String iamgeUrl = Html.fromHtml(banner.imageurl).toString();
		g_2.a().a(iamgeUrl, image,
				ImageOptions.getRectOptions(R.drawable.banner_default));

		((ViewPager) container).addView(images.get(position));

		return images.get(position);
	}

	@Override
	public void a(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void a(View container) {
	}

	@Override
	public void a(View container, int position, Object object) {
	}

	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public int b() {
		return images.size();
	}

	@Override
	public void b(View container) {
	}
}
