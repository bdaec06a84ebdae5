/*
 * Binds the user's own schedule slots into grid cells. The first line shows the time range, and
 * the second shows the first booked trainee's name, or a status label when nobody is listed.
 * Colours, background and an edit icon follow the status set by TimeItemClickListener, where 2
 * marks the one course currently picked.
 */
package com.oblevik.learntodrive.trainee.coach;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.coach.MyCourse;

import java.util.List;

class CourseTimeAdapter extends ItemAdapter<MyCourse.Train> {

    final CoachTimeFragment fragment;

    public CourseTimeAdapter(CoachTimeFragment fragment, Context context, List<MyCourse.Train> items) {
        super(context, items, R.layout.item_grid_classtime);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, MyCourse.Train train, int position) {
        View view = holder.getView(R.id.view1);
        TextView t1 = holder.getView(R.id.text1);
        TextView t2 = holder.getView(R.id.text2);
        t1.setText(train.begintime + "-" + train.endtime);
        if (train.status == 1) { //可预约
            t1.setTextColor(fragment.context.getResources().getColor(R.color.normal));
            t2.setTextColor(fragment.context.getResources().getColor(R.color.normal));
            // The right-hand icon is cleared for statuses 0 and 1 because a recycled cell may
            // still carry the status-2 edit icon.
            t2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            view.setBackgroundResource(R.drawable.bg_shape_timeclass_nomal);
            // Only the first entry of infos is shown, so a slot with several trainees displays a
            // single name.
            if (train.infos != null && train.infos.size() > 0) {
                t2.setText(train.infos.get(0).traineename);
            } else {
                t2.setText("可预约");
            }
        } else if (train.status == 0) { //不可预约
            t1.setTextColor(fragment.context.getResources().getColor(R.color.normal));
            t2.setTextColor(fragment.context.getResources().getColor(R.color.normal));
            t2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            view.setBackgroundColor(fragment.context.getResources().getColor(R.color.disable));
            if (train.infos != null && train.infos.size() > 0) {
                t2.setText(train.infos.get(0).traineename);
            } else {
                t2.setText("不可约");
            }
        } else if (train.status == 2) { //已选
            t1.setTextColor(fragment.context.getResources().getColor(R.color.white));
            t2.setTextColor(fragment.context.getResources().getColor(R.color.white));
            t2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.course_modify, 0);
            view.setBackgroundColor(fragment.context.getResources().getColor(R.color.color_fe581a));
            if (train.infos != null && train.infos.size() > 0) {
                t2.setText(train.infos.get(0).traineename);
            } else {
                t2.setText("可预约");
            }
        }
    }
}
