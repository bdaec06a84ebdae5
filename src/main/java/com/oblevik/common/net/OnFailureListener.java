package com.oblevik.common.net;

import com.oblevik.common.net.core.RequestError;

/**
 * Without a listener set, a failure is dropped.
 */
public interface OnFailureListener {
	/**
	 * Called on the main thread when no reply came, the status was not 200 or the body was no JSON
	 * object.
	 */
	void onFailure(RequestError error);
}
