/*
 * Opens CoachDetailActivity for a tapped coach row, passing the row's tid as coach_id and coach_me
 * set to true; the list adapter must return CoachList.Coach items, or the cast fails.
 */
package com.oblevik.learntodrive.trainee.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblevik.learntodrive.model.trainee.CoachList;
import com.oblevik.learntodrive.trainee.coach.CoachDetailActivity;

class CoachItemClickListener implements AdapterView.OnItemClickListener {
    final CoachListFragment listFragment;

    CoachItemClickListener(CoachListFragment f) {
        this.listFragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(listFragment.context, CoachDetailActivity.class);
        intent.putExtra("coach_id", ((CoachList.Coach) parent.getItemAtPosition(position)).tid);
        intent.putExtra("coach_me", true);
        listFragment.startActivity(intent);
    }
}
