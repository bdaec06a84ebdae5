/*
 * Shows each saved class search as one history row, with its search key in the R.id.search text
 * view and the row layout supplied by SearchActivity.
 */
package com.oblevik.learntodrive.trainee.registration;

import android.content.Context;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.common.SearchClass;
import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;

import java.util.List;

class SearchClassAdapter extends ItemAdapter<SearchClass> {
    final SearchActivity activity;
    SearchClassAdapter(SearchActivity activity, Context context, List<SearchClass> items, int layout){
        super(context, items, layout);
        this.activity = activity;
    }
    @Override
    public void convert(ViewHolder holder, SearchClass item, int position) {
        holder.setText(R.id.search, item.getSearchKey());
    }
}
