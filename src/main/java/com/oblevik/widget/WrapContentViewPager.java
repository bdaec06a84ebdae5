/*
 * Fits the pager's height to its tallest page. It measures each child page with no height limit,
 * keeps the largest height, and then measures again with that height as exact.
 */
package com.oblevik.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度自适应的ViewPager：高度取最高的页面（不需要固定高度）
 */
public class WrapContentViewPager extends ViewPager {

	public WrapContentViewPager(Context context) {
		super(context);
	}

	public WrapContentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// the first pass lets the pager add its pages
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// UNSPECIFIED lets each page report its natural height. Only the pages the pager holds
			// as children right now are counted, and with no children the height stays 0.
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = Math.max(height, child.getMeasuredHeight());
		}
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		// This second pass fixes the pager at the largest height; for example, pages of 200 and
		// 350 px give 350.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
