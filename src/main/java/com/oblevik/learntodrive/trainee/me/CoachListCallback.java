/*
 * Receives the coach list for CoachListFragment, stores the items on the fragment and shows them.
 * Error code 10021 leads to an auto-login and retry, and any other error shows the server's
 * message.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.CoachList;
import com.oblevik.learntodrive.trainee.adapter.CoachAdapter;

class CoachListCallback implements Callback<CoachList> {
    final CoachListFragment fragment;
    final ApiService loader;

    CoachListCallback(CoachListFragment listFragment, ApiService loader) {
        this.fragment = listFragment;
        this.loader = loader;
    }

    @Override
    public void onResult(CoachList coachList, int errorCode, String errorMessage) {
        if (errorCode == 0) {// Request success
            fragment.coaches = coachList.items;
            if (fragment.coaches == null) {
            }

            // The first successful reply creates and attaches a CoachAdapter; later replies reuse
            // that adapter and only replace its items.
            if (fragment.listView.getAdapter() == null) {
                fragment.adapter = new CoachAdapter(fragment.context, fragment.coaches);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.setItems(fragment.coaches);
            }

        } else if (errorCode == 10021) {// try auto login
            // CoachListLoginRetryCallback reaches the fragment through this callback in order to
            // reload.
            loader.autoLogin(new CoachListLoginRetryCallback(this));
        } else {// Request failed now.
            ToastUtils.show(errorMessage);
        }
    }
}
