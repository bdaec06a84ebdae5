/*
 * Reads and writes message entries in a local table through DbHelper, printing and swallowing any
 * exception.
 */
package com.oblevik.learntodrive.trainee.store;

import com.oblevik.storage.db.helper.DbHelper;
import com.oblevik.learntodrive.model.trainee.MessageList;
import com.oblevik.util.Logger;

import java.util.List;

public class MessageStore {

	private DbHelper db = new DbHelper();

	public List<MessageList.Message> loadMessages() {
		List<MessageList.Message> list;
		try {
			// Gives null on a failed query, and also when findAll yields null, since logging it
			// throws inside the try.
			list = db.findAll(MessageList.Message.class);
			Logger.logDebug(list.toString());
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	public void saveMessage(MessageList.Message message) {
		try {
			db.save(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveMessages(List<MessageList.Message> items) {
		if (items == null || items.size() == 0) {
			return;
		}
		for (MessageList.Message item : items) {
			saveMessage(item);
		}
	}
}
