/*
 * Labels each row in ReserveActivity's training-mode picker with the mode's getName value.
 */
package com.oblevik.learntodrive.trainee;

import com.oblevik.learntodrive.model.common.TranModelList.BaseData;
import com.oblevik.dialog.ItemLabelProvider;

class TrainModeNameFormatter implements ItemLabelProvider<BaseData> {

    final ReserveActivity activity;

    TrainModeNameFormatter(ReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getLabel(BaseData item) {
        return item.getName();
    }
}
