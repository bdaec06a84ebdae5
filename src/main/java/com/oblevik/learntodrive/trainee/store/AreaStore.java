/*
 * Keeps area entries in a local table through DbHelper; every operation catches its own
 * exceptions, prints them and carries on, so callers never see a failure.
 */
package com.oblevik.learntodrive.trainee.store;

import com.oblevik.storage.db.helper.DbHelper;
import com.oblevik.learntodrive.model.common.AreaList;
import com.oblevik.util.Logger;

import java.util.List;

public class AreaStore {

	private DbHelper db = new DbHelper();

	public void clear() {
		try {
			db.dropTable(AreaList.BaseData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void save(AreaList.BaseData area) {
		try {
			db.save(area);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveAll(List<AreaList.BaseData> items) {
		if (items == null || items.size() == 0) {
			return;
		}
		for (AreaList.BaseData item : items) {
			save(item);
		}
	}

	/**
	 * Returns null when the query fails; a null result from findAll also ends as null, because
	 * toString then throws inside the try and is caught.
	 */
	public List<AreaList.BaseData> load() {
		List<AreaList.BaseData> list;
		try {
			list = db.findAll(AreaList.BaseData.class);
			Logger.logDebug(list.toString());
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
}
