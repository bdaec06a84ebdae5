/*
 * Handles taps on a CoachTimeFragment grid by editing the tapped item's status in place and
 * redrawing the grid. In mode 0 slots toggle between bookable and selected, and several may be
 * selected. In mode 1 only one course is picked at a time, and it is shown in the host
 * CourseManagerActivity.
 */
package com.oblevik.learntodrive.trainee.coach;

import android.view.View;
import android.widget.AdapterView;

import com.oblevik.learntodrive.coach.CourseManagerActivity;
import com.oblevik.learntodrive.model.coach.MyCourse;

class TimeItemClickListener implements AdapterView.OnItemClickListener {

    final CoachTimeFragment fragment;

    TimeItemClickListener(CoachTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.type == 0) {
            // Status 1 becomes 2 and status 2 becomes 1; a status-0 slot is left as it is.
            if (fragment.trains.get(position).status == 1) {
                fragment.trains.get(position).status = 2;
            } else if (fragment.trains.get(position).status == 2) {
                fragment.trains.get(position).status = 1;
            }
            fragment.trainAdapter.notifyDataSetChanged();
        } else if (fragment.type == 1) {
            // Restores the previously picked course before picking the new one. Example: with A=1
            // and B=0, tapping A stores 1 and sets A to 2. Tapping B then puts A back to 1, stores
            // 0 and sets B to 2. Tapping A while it is picked restores it and then picks it again,
            // so it stays picked.
            for (MyCourse.Train train : fragment.courses) {
                if (train.status == 2) {
                    train.status = fragment.previousStatus;
                    break;
                }
            }
            // Only courses with status 0 or 1 get picked. The host context must be a
            // CourseManagerActivity, and the tapped course is passed to its showTrain whatever its
            // status.
            if (fragment.courses.get(position).status == 1 || fragment.courses.get(position).status == 0) {
                fragment.previousStatus = fragment.courses.get(position).status;
                fragment.courses.get(position).status = 2;
            }
            ((CourseManagerActivity) fragment.context).showTrain(fragment.courses.get(position));
            fragment.courseAdapter.notifyDataSetChanged();
        }
    }
}
