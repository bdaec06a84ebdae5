/*
 * Applies a tran model reply to CommonDataCache: for code 0 the items become tranModels and go to
 * the store, whose table is dropped first on a forced refresh; otherwise the error text is
 * toasted.
 */
package com.oblevik.learntodrive.trainee.cache;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.common.TranModelList;

class TranModelCallback implements Callback<TranModelList> {

	final CommonDataCache owner;

	TranModelCallback(CommonDataCache owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(TranModelList bean, int resultCode, String errorMessage) {
		if (resultCode == 0) {
			if (owner.forceRefresh) {
				owner.tranModelStore.clear();
			}
			owner.tranModels = bean.items;
			owner.tranModelStore.saveAll(owner.tranModels);
		} else {
			ToastUtils.show(errorMessage);
		}
	}
}
