/*
 * Keeps search class entries in a local table: clear drops the table, save writes one entry and
 * load reads them all; each catches and prints its own exceptions.
 */
package com.oblevik.learntodrive.trainee.store;

import com.oblevik.storage.db.helper.DbHelper;
import com.oblevik.learntodrive.model.common.SearchClass;
import com.oblevik.util.Logger;

import java.util.List;

public class SearchClassStore {

	private DbHelper db = new DbHelper();

	public void clear() {
		try {
			db.dropTable(SearchClass.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void save(SearchClass item) {
		try {
			db.save(item);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives null rather than an empty list when reading fails.
	 */
	public List<SearchClass> load() {
		List<SearchClass> list;
		try {
			list = db.findAll(SearchClass.class);
			Logger.logDebug(list.toString());
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
}
