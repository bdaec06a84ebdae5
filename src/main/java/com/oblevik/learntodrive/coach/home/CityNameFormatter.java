/*
 * Supplies the label for each city row in the city dialog by returning the city's name; it also
 * holds the callback that created it.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.dialog.ItemLabelProvider;
import com.oblevik.learntodrive.model.common.CityList;

class CityNameFormatter implements ItemLabelProvider<CityList.BaseData> {
    final CityLoadCallback callback;

    CityNameFormatter(CityLoadCallback cityLoadCallback) {
        this.callback = cityLoadCallback;
    }

    @Override
    public String getLabel(CityList.BaseData item) {
        return item.getName();
    }
}
