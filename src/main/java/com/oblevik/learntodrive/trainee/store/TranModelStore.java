/*
 * Stores tran model entries in a local table for CommonDataCache, which reads them with load and,
 * after a server reply, writes them with saveAll.
 */
package com.oblevik.learntodrive.trainee.store;

import com.oblevik.storage.db.helper.DbHelper;
import com.oblevik.learntodrive.model.common.TranModelList;
import com.oblevik.util.Logger;

import java.util.List;

public class TranModelStore {

	private DbHelper db = new DbHelper();

	public void clear() {
		try {
			db.dropTable(TranModelList.BaseData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void save(TranModelList.BaseData item) {
		try {
			db.save(item);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveAll(List<TranModelList.BaseData> items) {
		// For a null or empty list saveAll leaves the existing rows in place.
		if (items == null || items.size() == 0) {
			return;
		}
		for (TranModelList.BaseData item : items) {
			save(item);
		}
	}

	public List<TranModelList.BaseData> load() {
		List<TranModelList.BaseData> list;
		try {
			// Any exception, including the one from logging a null result, becomes a null return.
			list = db.findAll(TranModelList.BaseData.class);
			Logger.logDebug(list.toString());
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
}
