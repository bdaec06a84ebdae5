/*
 * Positive-button handler for the coach confirmation dialog. It records the chosen coach id in the
 * user preferences before it opens that coach's detail screen, so later taps in
 * CoachItemClickListener skip the dialog.
 */
package com.oblevik.learntodrive.trainee.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.trainee.coach.CoachDetailActivity;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final CoachItemClickListener itemClick;
    final String coachId;

    ConfirmClickListener(CoachItemClickListener itemClick, String coachId) {
        this.itemClick = itemClick;
        this.coachId = coachId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserPrefs.saveCoachId(coachId);
        Intent intent = new Intent(itemClick.fragment.context,
                CoachDetailActivity.class);
        intent.putExtra("coach_id", coachId);
        itemClick.fragment.startActivity(intent);
    }
}
