/*
 * Adapts an HttpRequest failure for the API's Callback. onFailure turns the RequestError into an
 * ApiResult through ResponseParser.parseError, then calls onResult with null data plus that
 * result's code and message. With no callback, it only writes a debug line.
 */
package com.oblevik.learntodrive.api;

import com.oblevik.common.net.OnFailureListener;
import com.oblevik.common.net.core.RequestError;
import com.oblevik.util.Logger;

class FailureCallback implements OnFailureListener {
	final ApiServiceImpl service;
	final Callback callback;

	FailureCallback(ApiServiceImpl service, Callback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public void onFailure(RequestError requestError) {
		ApiResult result = ResponseParser.parseError(requestError);
		if (this.callback != null) {
			// The data argument is always null on this path, so callers tell failure apart by the
			// code and message.
			this.callback.onResult(null, result.getCode(), result.getMessage());
		} else {
			Logger.logDebug("------");
		}
	}
}
