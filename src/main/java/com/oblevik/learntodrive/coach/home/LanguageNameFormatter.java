/*
 * Supplies the label for each language row in a list dialog by returning the language's name; it
 * also holds the MeClickListener it was built with.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.dialog.ItemLabelProvider;
import com.oblevik.learntodrive.model.common.LanguageList;

class LanguageNameFormatter implements ItemLabelProvider<LanguageList.BaseData> {
    final MeClickListener host;

    LanguageNameFormatter(MeClickListener meClickListener) {
        this.host = meClickListener;
    }

    @Override
    public String getLabel(LanguageList.BaseData item) {
        return item.getName();
    }
}
