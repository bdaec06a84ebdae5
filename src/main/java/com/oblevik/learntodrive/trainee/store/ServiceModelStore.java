/*
 * Persists service model entries in a local table through DbHelper; CommonDataCache loads them
 * first, and its callback clears and rewrites them after a forced fetch.
 */
package com.oblevik.learntodrive.trainee.store;

import com.oblevik.storage.db.helper.DbHelper;
import com.oblevik.learntodrive.model.common.ServiceModelList;
import com.oblevik.util.Logger;

import java.util.List;

public class ServiceModelStore {

	private DbHelper db = new DbHelper();

	public void clear() {
		try {
			// Drops the whole table rather than deleting rows; a failure is only printed.
			db.dropTable(ServiceModelList.BaseData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void save(ServiceModelList.BaseData item) {
		try {
			db.save(item);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveAll(List<ServiceModelList.BaseData> items) {
		if (items == null || items.size() == 0) {
			return;
		}
		for (ServiceModelList.BaseData item : items) {
			save(item);
		}
	}

	public List<ServiceModelList.BaseData> load() {
		List<ServiceModelList.BaseData> list;
		try {
			// Logs the full list; a null result ends in the catch and comes back as null.
			list = db.findAll(ServiceModelList.BaseData.class);
			Logger.logDebug(list.toString());
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
}
