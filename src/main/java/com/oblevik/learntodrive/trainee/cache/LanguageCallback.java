/*
 * Takes the language list reply: on code 0 the items replace the cache's languages and are saved,
 * with the old table dropped first when the refresh was forced; other codes toast the error
 * message.
 */
package com.oblevik.learntodrive.trainee.cache;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.common.LanguageList;

class LanguageCallback implements Callback<LanguageList> {

	final CommonDataCache owner;

	LanguageCallback(CommonDataCache owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(LanguageList bean, int resultCode, String errorMessage) {
		if (resultCode == 0) {
			if (owner.forceRefresh) {
				owner.languageStore.clear();
			}
			owner.languages = bean.items;
			owner.languageStore.saveAll(owner.languages);
		} else {
			ToastUtils.show(errorMessage);
		}
	}
}
