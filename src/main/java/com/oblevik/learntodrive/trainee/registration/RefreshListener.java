package com.oblevik.learntodrive.trainee.registration;

import com.oblevik.util.ActionCallback;

/**
 * Pull-to-refresh repeats the project query with the activity's current keyword.
 */
class RefreshListener implements ActionCallback {
    final RegistrationActivity activity;
    RefreshListener(RegistrationActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.loadProjects(activity.keyword);
    }
}
