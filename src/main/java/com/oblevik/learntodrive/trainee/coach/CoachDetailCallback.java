/*
 * Applies the coach-detail reply for one day page of a CoachTimeFragment. Code 0 hands the result
 * to the host, stores its slot list in the fragment and shows it in the grid. Code 10021 starts a
 * login round whose callback reloads the same day, and any other code shows the server message as
 * a toast.
 */
package com.oblevik.learntodrive.trainee.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.CoachDetail;

class CoachDetailCallback implements Callback<CoachDetail> {

    final CoachTimeFragment fragment;
    final int position;

    CoachDetailCallback(CoachTimeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResult(CoachDetail result, int code, String message) {
        if (code == 0) {
            fragment.callback.accept(result);
            // TimeItemClickListener and getSelectedTrains read this same list, and the click
            // listener flips slot statuses in it in place.
            fragment.trains = result.trainlist;
            if (fragment.trains != null && fragment.trains.size() == 0) {
            }
            // Only the first successful reply builds and attaches the adapter; each later reply
            // swaps the items of that same adapter.
            if (fragment.trainAdapter == null) {
                fragment.trainAdapter = new CoachTimeAdapter(fragment, fragment.getContext(), fragment.trains);
                fragment.gridView.setAdapter(fragment.trainAdapter);
            } else {
                fragment.trainAdapter.setItems(fragment.trains);
            }
        } else if (code == 10021) {
            // log in again, then reload
            fragment.apiService.autoLogin(new DayLoginRetryCallback(this));
        } else {
            ToastUtils.show(message);
        }
    }
}
