/*
 * Receives page-change events from the coach detail ViewPager and keeps a reference to its
 * activity. All three handlers have empty bodies, so scrolling or selecting a page runs no code
 * here.
 */
package com.oblevik.learntodrive.trainee.coach;

import android.support.v4.view.ViewPager;

class CoachDetailPageListener implements ViewPager.OnPageChangeListener {

    final CoachDetailActivity activity;

    CoachDetailPageListener(CoachDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
