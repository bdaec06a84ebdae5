/*
 * Completes the area-then-city choice. It shows the area and city names joined in the fragment's
 * fromText, then sends the area code as hometown and the city code as city in one coach-info
 * update.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.dialog.OnOptionSelectedListener;
import com.oblevik.learntodrive.model.common.CityList;

import java.util.HashMap;
import java.util.Map;

class CityPickListener implements OnOptionSelectedListener {
    final CityList cityList;
    final CityLoadCallback callback;

    CityPickListener(CityLoadCallback cityLoadCallback, CityList list) {
        this.callback = cityLoadCallback;
        this.cityList = list;
    }

    @Override
    public void onOptionSelected(int index) {
        CityList.BaseData city = this.cityList.items.get(index);
        // The names are joined with no separator, so an area named "A" and a city named "B" show
        // as "AB".
        this.callback.parent.host.fragment.fromText.setText(this.callback.area.getName() + city.getName());
        Map<String, Object> params = new HashMap();
        params.put("hometown", this.callback.area.getCode());
        params.put("city", city.getCode());
        this.callback.parent.host.fragment.updateCoachInfo(params);
    }
}
