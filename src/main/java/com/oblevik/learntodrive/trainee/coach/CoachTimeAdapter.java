/*
 * Binds a coach's bookable time slots into grid cells that show the time range and the price per
 * lesson hour. The cell colours follow the slot status, which TimeItemClickListener flips between
 * 1 and 2. Each notifyDataSetChanged therefore redraws the current selections.
 */
package com.oblevik.learntodrive.trainee.coach;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.CoachDetail;

import java.util.List;

class CoachTimeAdapter extends ItemAdapter<CoachDetail.Train> {

    final CoachTimeFragment fragment;

    public CoachTimeAdapter(CoachTimeFragment fragment, Context context, List<CoachDetail.Train> items) {
        super(context, items, R.layout.item_grid_classtime);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, CoachDetail.Train item, int position) {
        // view1 is the cell background; its colour and enabled state mark the status. text1 holds
        // the time range and text2 the price.
        View view = holder.getView(R.id.view1);
        TextView t1 = holder.getView(R.id.text1);
        TextView t2 = holder.getView(R.id.text2);
        t1.setText(item.begintime + "-" + item.endtime);
        t2.setText(item.price + "/课时");
        // A recycled cell may come from an unavailable slot, which disables it.
        view.setEnabled(true);
        // Bookable slots have two looks, chosen by suponetoone. A value of 0 gives white text on
        // color_middle, and any other value gives normal text on the outlined drawable.
        if (item.status == 1) { //可预约
            if (item.suponetoone == 0) {
                t1.setTextColor(fragment.context.getResources().getColor(R.color.white));
                t2.setTextColor(fragment.context.getResources().getColor(R.color.white));
                view.setBackgroundColor(fragment.context.getResources().getColor(R.color.color_middle));
            } else {
                t1.setTextColor(fragment.context.getResources().getColor(R.color.normal));
                t2.setTextColor(fragment.context.getResources().getColor(R.color.normal));
                view.setBackgroundResource(R.drawable.bg_shape_timeclass_nomal);
            }
        } else if (item.status == 0) { //不可预约
            t1.setTextColor(fragment.context.getResources().getColor(R.color.normal));
            t2.setTextColor(fragment.context.getResources().getColor(R.color.normal));
            view.setBackgroundColor(fragment.context.getResources().getColor(R.color.disable));
            view.setEnabled(false);
        } else if (item.status == 2) { //已选
            t1.setTextColor(fragment.context.getResources().getColor(R.color.white));
            t2.setTextColor(fragment.context.getResources().getColor(R.color.white));
            view.setBackgroundColor(fragment.context.getResources().getColor(R.color.primary));
        }
    }
}
