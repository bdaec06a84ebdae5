/*
 * Applies the schedule reply for one day of a mode-1 CoachTimeFragment. Code 0 hands the result to
 * the host, stores its course list in the fragment and shows it through a CourseTimeAdapter built
 * on the first success. Code 10021 starts a login round, and any other code shows the server
 * message.
 */
package com.oblevik.learntodrive.trainee.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.coach.MyCourse;

class CourseCallback implements Callback<MyCourse> {

    final CoachTimeFragment fragment;
    final int position;

    CourseCallback(CoachTimeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResult(MyCourse result, int code, String message) {
        if (code == 0) {
            fragment.callback.accept(result);
            // TimeItemClickListener edits this list in place when a course is picked.
            fragment.courses = result.data;
            if (fragment.trains != null && fragment.trains.size() == 0) {
            }
            if (fragment.courseAdapter == null) {
                fragment.courseAdapter = new CourseTimeAdapter(fragment, fragment.getContext(), fragment.courses);
                fragment.gridView.setAdapter(fragment.courseAdapter);
            } else {
                fragment.courseAdapter.setItems(fragment.courses);
            }
        } else if (code == 10021) {
            // log in again, then reload
            fragment.apiService.autoLogin(new CourseLoginRetryCallback(this));
        } else {
            ToastUtils.show(message);
        }
    }
}
