package com.oblevik.learntodrive.trainee.coach;

import android.support.v4.view.cm;

/**
 * Every callback is an intentional no-op.
 */
class CoachDetailPageListener implements cm {

    final CoachDetailActivity activity;

    CoachDetailPageListener(CoachDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int state) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {

    }
}
