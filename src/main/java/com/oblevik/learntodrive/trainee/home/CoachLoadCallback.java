/*
 * Handles the coach list response for one request. It keeps the fragment, API service and
 * parameters so an expired session can be renewed and the same request sent again.
 */
package com.oblevik.learntodrive.trainee.home;

import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.CoachList;
import com.oblevik.learntodrive.trainee.adapter.CoachAdapter;
import com.oblevik.util2.ToastUtils;

import java.util.Map;

class CoachLoadCallback implements Callback<CoachList> {
    final CoachListFragment fragment;
    final ApiService apiService;
    final Map params;

    CoachLoadCallback(CoachListFragment fragment, ApiService apiService, Map params) {
        this.fragment = fragment;
        this.apiService = apiService;
        this.params = params;
    }

    @Override
    public void onResult(CoachList data, int errCode, String errMsg) {
        if (errCode == 0) {
            fragment.coaches = data.items;
            // A null item list only shows a toast; the list already shown, the adapter and the
            // listener stay unchanged.
            if (fragment.coaches == null) {
                ToastUtils.show("没有搜索到数据");
            } else {
                fragment.listener.onCoachesLoaded(fragment.coaches);
                // The adapter is created on the first successful load and reused afterwards, so
                // later loads only swap its items.
                if (fragment.coachAdapter == null) {
                    fragment.coachAdapter = new CoachAdapter(fragment.context, fragment.coaches);
                    fragment.coachListView.setAdapter(fragment.coachAdapter);
                } else {
                    fragment.coachAdapter.setItems(fragment.coaches);
                }
            }
        } else if (errCode == 10021) {
            // Code 10021 triggers auto-login; the retry loops back through requestCoaches with the
            // stored params.
            apiService.autoLogin(new CoachListLoginRetryCallback(this));
        } else {
            ToastUtils.show(errMsg);
        }
    }
}
