package com.oblevik.common.net;

/**
 * Without a listener set, the result is dropped; callers cast data by the response type they asked
 * for.
 */
public interface OnSuccessListener {
	/**
	 * Called on the main thread with a JSONObject (response type 1) or the mapped object (type 4).
	 */
	void onSuccess(Object data);
}
