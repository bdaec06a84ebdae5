/*
 * Handles the pick of an area from the fragment's areas list by asking the API for that area's
 * cities. The reply goes to a CityLoadCallback that carries this listener and the chosen area, so
 * the city step can still reach the fragment.
 */
package com.oblevik.learntodrive.coach.home;

import android.text.TextUtils;

import com.oblevik.dialog.OnOptionSelectedListener;
import com.oblevik.learntodrive.model.common.AreaList;

class AreaPickListener implements OnOptionSelectedListener {
    final MeClickListener host;

    AreaPickListener(MeClickListener meClickListener) {
        this.host = meClickListener;
    }

    @Override
    public void onOptionSelected(int index) {
        AreaList.BaseData area = this.host.fragment.areas.get(index);
        // An area with an empty code is ignored, so no city request is sent and no city dialog
        // follows.
        if (!TextUtils.isEmpty(area.getCode())) {
            // load the cities of the chosen area, then let the user pick one
            this.host.fragment.api.getCityList(area.getCode(), new CityLoadCallback(this, area));
        }
    }
}
