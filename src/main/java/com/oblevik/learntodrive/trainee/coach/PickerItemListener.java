/*
 * Applies a choice from the bottom-sheet list opened by SearchCoachActivity.showPicker. The
 * category title picks the target: for price, language or teaching years, the chosen text is shown
 * and its index stored for the search result. Any other category is ignored.
 */
package com.oblevik.learntodrive.trainee.coach;

import com.oblevik.dialog.OnOptionSelectedListener;

import java.util.List;

class PickerItemListener implements OnOptionSelectedListener {

    final SearchCoachActivity activity;
    final String category;
    final List items;

    PickerItemListener(SearchCoachActivity activity, String category, List items) {
        this.activity = activity;
        this.category = category;
        this.items = items;
    }

    @Override
    public void onOptionSelected(int which) {
        switch (category) {
            case "价格":
                // items must hold CharSequence values, as the String lists from showPicker do, and
                // which must be a valid index into it.
                activity.tvPrice.setText((CharSequence) items.get(which));
                activity.priceIndex = which;
                break;
            case "语言":
                activity.tvLanguage.setText((CharSequence) items.get(which));
                activity.languageIndex = which;
                break;
            case "教龄":
                activity.tvWorkage.setText((CharSequence) items.get(which));
                activity.workageIndex = which;
                break;
            default:
                break;
        }
    }
}
