/*
 * Decides what a tap on a coach row does. In change-coach mode it opens the change-coach screen
 * for that coach. Otherwise, if no coach is stored yet, it asks for confirmation:
 * ConfirmClickListener saves the choice and CancelClickListener dismisses the dialog. If a coach
 * is already stored, it opens that coach's detail screen directly.
 */
package com.oblevik.learntodrive.trainee.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.model.trainee.CoachList;
import com.oblevik.learntodrive.trainee.coach.CoachDetailActivity;
import com.oblevik.learntodrive.trainee.me.MeContainerActivity2;

class CoachItemClickListener implements AdapterView.OnItemClickListener {
    final CoachListFragment fragment;

    CoachItemClickListener(CoachListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CoachList.Coach coach = (CoachList.Coach) parent.getItemAtPosition(position);
        String coachId = coach.tid;
        // changedCoach comes from the fragment's isChangedCoach argument.
        if (fragment.changedCoach) {
            Intent intent = new Intent(fragment.context, MeContainerActivity2.class);
            intent.putExtra("coach_id", coachId);
            intent.putExtra("fragmentType", "ChangeCoachFragment");
            fragment.startActivity(intent);
        } else {
            // An empty stored coach id means the trainee has not chosen a coach yet, so the first
            // choice is confirmed before it is saved.
            if (TextUtils.isEmpty(UserPrefs.getCoachId())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                builder.setMessage("您确定要选择该教练学车吗？ "
                        + "选择后如需要变更教练可能花费较长时间，请慎重选择");
                builder.setCancelable(true);
                builder.setNegativeButton("取消", new CancelClickListener(this));
                builder.setPositiveButton("确定", new ConfirmClickListener(this, coachId));
                builder.show();
            } else {
                Intent intent = new Intent(fragment.context, CoachDetailActivity.class);
                intent.putExtra("coach_id", coachId);
                fragment.startActivity(intent);
            }

        }
    }
}
