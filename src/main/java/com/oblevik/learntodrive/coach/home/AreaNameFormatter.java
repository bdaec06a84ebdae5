/*
 * Supplies the label for each area row in a list dialog by returning the area's name; it also
 * holds the MeClickListener it was built with.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.dialog.ItemLabelProvider;
import com.oblevik.learntodrive.model.common.AreaList;

class AreaNameFormatter implements ItemLabelProvider<AreaList.BaseData> {
    final MeClickListener host;

    AreaNameFormatter(MeClickListener meClickListener) {
        this.host = meClickListener;
    }

    @Override
    public String getLabel(AreaList.BaseData item) {
        return item.getName();
    }
}
