package com.oblevik.learntodrive;

import android.view.View;

/**
 * Switches HomeActivity to the clicked tab; the tab's dot is left as it is.
 */
class HomeTabClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeTabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer index set in HomeActivity.onCreate.
        activity.showTab((Integer) v.getTag());
    }
}
