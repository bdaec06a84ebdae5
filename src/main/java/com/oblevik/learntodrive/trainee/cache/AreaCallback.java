/*
 * Applies the area list reply to CommonDataCache: on code 0 the items become its areas and are
 * saved, with the stored table dropped first only on a forced refresh; any other code toasts
 * errorMessage.
 */
package com.oblevik.learntodrive.trainee.cache;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.common.AreaList;

class AreaCallback implements Callback<AreaList> {

	final CommonDataCache owner;

	AreaCallback(CommonDataCache owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(AreaList bean, int resultCode, String errorMessage) {
		if (resultCode == 0) {
			if (owner.forceRefresh) {
				owner.areaStore.clear();
			}
			owner.areas = bean.items;
			owner.areaStore.saveAll(owner.areas);
		} else {
			ToastUtils.show(errorMessage);
		}
	}
}
