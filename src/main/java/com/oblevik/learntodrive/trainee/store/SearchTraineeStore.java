/*
 * Gives access to stored search trainee entries: clear drops their table and load returns all of
 * them, or null when reading fails.
 */
package com.oblevik.learntodrive.trainee.store;

import com.oblevik.storage.db.helper.DbHelper;
import com.oblevik.learntodrive.model.common.SearchTrainee;
import com.oblevik.util.Logger;

import java.util.List;

public class SearchTraineeStore {

	private DbHelper db = new DbHelper();

	/**
	 * A failed drop is printed and ignored.
	 */
	public void clear() {
		try {
			db.dropTable(SearchTrainee.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<SearchTrainee> load() {
		List<SearchTrainee> list;
		try {
			list = db.findAll(SearchTrainee.class);
			Logger.logDebug(list.toString());
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
}
