package com.oblevik.learntodrive.trainee.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.ScoreList;

/**
 * Shows the total points and the history list. The adapter is created once and then refilled on
 * later loads.
 */
class ScoreCallback implements Callback<ScoreList> {

    final ScoreFragment fragment;
    final ApiService request;

    ScoreCallback(ScoreFragment fragment, ApiService request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onResult(ScoreList result, int code, String msg) {
        if (code == 0) {
            fragment.totalPointView.setText("积分：" + result.totalpoint);
            // items may be null, and the adapter receives it as it is.
            fragment.scores = result.items;

            if (fragment.scores != null && fragment.scores.size() == 0) {
                // nothing is done for an empty list
            }

            // The first successful load for a ListView creates and attaches the adapter; later ones
            // only swap in the list, so the ListView keeps the same adapter.
            if (fragment.listView.getAdapter() == null) {
                fragment.adapter = new ScoreAdapter(fragment, fragment.context, fragment.scores);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.setItems(fragment.scores);
            }

        } else if (code == 10021) {
            // Code 10021 leads to an auto login, and after it succeeds the scores are loaded
            // again.
            request.autoLogin(new ScoreLoginCallback(this));
        } else {
            ToastUtils.show(msg);
        }

    }


}
