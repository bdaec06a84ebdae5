/*
 * Receives the city list for one chosen area and, on success, opens a bottom-sheet list of those
 * cities. Picks go to a CityPickListener and labels come from a CityNameFormatter; both get this
 * callback so they can reach the area and the fragment.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.dialog.BottomSheet;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.common.AreaList;
import com.oblevik.learntodrive.model.common.CityList;

class CityLoadCallback implements Callback<CityList> {
    final AreaList.BaseData area;
    final AreaPickListener parent;

    CityLoadCallback(AreaPickListener areaPickListener, AreaList.BaseData baseData) {
        this.parent = areaPickListener;
        this.area = baseData;
    }

    @Override
    public void onResult(CityList result, int errorCode, String errorMsg) {
        // Any nonzero error code is dropped silently: no dialog opens and no message is shown.
        if (errorCode == 0) {
            BottomSheet.createListDialog(this.parent.host.fragment.context, "城市", result.items, new CityPickListener(this, result), new CityNameFormatter(this));
        }
    }
}
