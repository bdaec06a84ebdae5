/*
 * Binds each Score to a row of item_list_score: brief as the title, the points with a unit suffix,
 * the time string as given, and the points remaining after that entry.
 */
package com.oblevik.learntodrive.trainee.me;

import android.content.Context;

import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.ScoreList.Score;

import java.util.List;

final class ScoreAdapter extends ItemAdapter<Score> {

    final ScoreFragment fragment;

    public ScoreAdapter(ScoreFragment fragment, Context context,
                        List list) {
        super(context, list, R.layout.item_list_score);

        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, Score item, int position) {
        holder.setText(R.id.title, item.brief);
        holder.setText(R.id.score1, item.point + "分");
        holder.setText(R.id.time1, item.time);
        holder.setText(R.id.score2, "剩余积分：" + item.remainderpoint);

    }
}
