/*
 * Retry action for the coach list's error view; it reloads the coaches with the current sort,
 * filters and location.
 */
package com.oblevik.learntodrive.trainee.home;

import com.oblevik.util2.ActionCallback;

class RetryListener implements ActionCallback {
    final CoachListFragment fragment;

    RetryListener(CoachListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadCoaches();
    }
}
