/*
 * Stores the service model reply into CommonDataCache: code 0 sets serviceModels to the reply's
 * items and saves them, first dropping the table on a forced refresh; a non-zero code toasts
 * errorMessage.
 */
package com.oblevik.learntodrive.trainee.cache;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.common.ServiceModelList;

class ServiceModelCallback implements Callback<ServiceModelList> {

	final CommonDataCache owner;

	ServiceModelCallback(CommonDataCache owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(ServiceModelList bean, int resultCode, String errorMessage) {
		if (resultCode == 0) {
			if (owner.forceRefresh) {
				owner.serviceModelStore.clear();
			}
			owner.serviceModels = bean.items;
			owner.serviceModelStore.saveAll(owner.serviceModels);
		} else {
			ToastUtils.show(errorMessage);
		}
	}
}
