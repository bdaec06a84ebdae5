/*
 * Stores language entries in a local table via DbHelper: clear drops the table, saveAll writes
 * items one by one and load reads them all back, with errors printed and swallowed.
 */
package com.oblevik.learntodrive.trainee.store;

import com.oblevik.storage.db.helper.DbHelper;
import com.oblevik.learntodrive.model.common.LanguageList;
import com.oblevik.util.Logger;

import java.util.List;

public class LanguageStore {

	private DbHelper db = new DbHelper();

	public void clear() {
		try {
			db.dropTable(LanguageList.BaseData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void save(LanguageList.BaseData item) {
		try {
			db.save(item);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveAll(List<LanguageList.BaseData> items) {
		// Null or empty input writes nothing; since save catches per item, one failing row does
		// not stop the rest.
		if (items == null || items.size() == 0) {
			return;
		}
		for (LanguageList.BaseData item : items) {
			save(item);
		}
	}

	public List<LanguageList.BaseData> load() {
		List<LanguageList.BaseData> list;
		try {
			list = db.findAll(LanguageList.BaseData.class);
			Logger.logDebug(list.toString());
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
}
