/*
 * Trainee counterpart of SearchClassAdapter: each saved trainee search becomes a history row that
 * shows its search key in R.id.search, using the layout supplied by SearchActivity.
 */
package com.oblevik.learntodrive.trainee.registration;

import android.content.Context;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.common.SearchTrainee;
import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;

import java.util.List;

class SearchTraineeAdapter extends ItemAdapter<SearchTrainee> {
    final SearchActivity activity;
    SearchTraineeAdapter(SearchActivity activity, Context context, List<SearchTrainee> items, int layout){
        super(context, items, layout);
        this.activity = activity;
    }
    @Override
    public void convert(ViewHolder holder, SearchTrainee item, int position) {
        holder.setText(R.id.search, item.getSearchKey());
    }
}
