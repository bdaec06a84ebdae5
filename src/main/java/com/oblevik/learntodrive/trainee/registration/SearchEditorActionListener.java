/*
 * Keyboard action handler for the search input. The done action hides the soft keyboard and then
 * submits through SearchActivity.submitSearch.
 */
package com.oblevik.learntodrive.trainee.registration;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;
    SearchEditorActionListener(SearchActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            activity.submitSearch();
            // Returning true marks the action as consumed; any other action returns false and gets
            // the default handling.
            return true;
        }
        return false;
    }
}
