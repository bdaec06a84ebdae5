/*
 * Retry action for the home page's error view; it requests the home page again.
 */
package com.oblevik.learntodrive.trainee.home;

import com.oblevik.util2.ActionCallback;

class HomeRetryListener implements ActionCallback {
    final HomeFragment fragment;

    HomeRetryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadHome();
    }
}
