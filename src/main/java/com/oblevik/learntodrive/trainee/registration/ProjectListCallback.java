/*
 * Receives the project query for RegistrationActivity. On success it replaces the activity's
 * project list, binds it to the list view and saves the search key through the activity's
 * repository. Error code 10021 starts a re-login that repeats the query with the same key, and
 * other errors show a toast.
 */
package com.oblevik.learntodrive.trainee.registration;

import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.common.SearchClass;
import com.oblevik.learntodrive.model.trainee.ProjectList;
import com.oblevik.util2.ToastUtils;

class ProjectListCallback implements Callback<ProjectList> {

    final RegistrationActivity activity;
    /**
     * The key this query was made with, so the retry after re-login and the saved history both use
     * the same value.
     */
    final String searchKey;
    final ApiService retryCaller;

    ProjectListCallback(RegistrationActivity activity, String searchKey, ApiService retryCaller){
        this.activity = activity;
        this.searchKey = searchKey;
        this.retryCaller = retryCaller;
    }

    @Override
    public void onResult(ProjectList response, int errCode, String errMsg) {
        if (errCode == 0) {
            activity.projects = response.data;
            if (activity.projects == null) {
            }
            // The adapter is built on the first result only; later results swap its items, so the
            // list view keeps one adapter.
            if (activity.adapter == null) {
                activity.adapter = new ProjectAdapter(activity, activity, activity.projects);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.setItems(activity.projects);
            }
            SearchClass sc = new SearchClass();
            sc.setSearchKey(searchKey);
            activity.repository.save(sc);
        } else if (errCode == 10021) {
            // log in again, then repeat the request
            retryCaller.autoLogin(new LoginThenRefreshCallback(this));
        } else {
            ToastUtils.show(errMsg);
        }
    }
}
