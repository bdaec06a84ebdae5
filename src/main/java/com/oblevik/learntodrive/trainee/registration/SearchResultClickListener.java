/*
 * When a history row is tapped, returns that entry's search key as "search_key" with RESULT_OK and
 * closes SearchActivity.
 */
package com.oblevik.learntodrive.trainee.registration;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;
    SearchResultClickListener(SearchActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The list read must match searchType, because only that list was loaded; position indexes
        // the same list the adapter shows.
        if(activity.searchType == 0){
            intent.putExtra("search_key", activity.searchClasses.get(position).getSearchKey());
        }else{
            intent.putExtra("search_key", activity.searchTrainees.get(position).getSearchKey());
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
