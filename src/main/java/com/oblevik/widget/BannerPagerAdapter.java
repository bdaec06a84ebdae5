/*
 * Pager adapter over the ImageViews that BannerView builds, one per banner, each carrying its
 * banner in its tag. instantiateItem loads a page's image only when the pager asks for that page,
 * showing the banner_default placeholder until it arrives, then adds the existing view to the
 * pager and returns it as the page key. isViewFromObject matches on identity, because each key is
 * the view itself.
 */
package com.oblevik.widget;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.TraineeHomePage;
import com.oblevik.util2.ImageOptions;

import java.util.List;

class BannerPagerAdapter extends PagerAdapter {
	/**
	 * Filled from a raw list; every element must be an ImageView tagged with a Banner, or
	 * instantiateItem fails on the cast.
	 */
	private List<ImageView> images;
	final BannerView bannerView;
	
	public BannerPagerAdapter(BannerView view,  List images) {
		bannerView = view;
		this.images = images;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView image = images.get(position);
		TraineeHomePage.Banner banner = (TraineeHomePage.Banner) image.getTag();
		// fromHtml turns HTML entities in the stored URL into plain characters before the loader
		// requests it.
		String imageUrl = Html.fromHtml(banner.imageurl).toString();
		ImageLoader.getInstance().displayImage(imageUrl, image,
				ImageOptions.placeholderOptions(R.drawable.banner_default));

		((ViewPager) container).addView(images.get(position));

		return images.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by their own views, so identity comparison is enough.
		return view == object;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public void finishUpdate(View container) {
	}
}
