package com.oblevik.learntodrive.trainee.registration;

import com.oblevik.util2.ActionCallback;

/**
 * The empty view's reload repeats the project query with the activity's current keyword.
 */
class RefreshListener implements ActionCallback {
    final RegistrationActivity activity;
    RefreshListener(RegistrationActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRetry() {
        activity.loadProjects(activity.keyword);
    }
}
