/*
 * Adapts an HttpRequest success for the API's Callback. onSuccess asks
 * ResponseParser.parseResponse for an ApiResult using the request tag, then passes the raw data
 * object, not the parsed result, to onResult along with that code and message. With no callback,
 * it only logs.
 */
package com.oblevik.learntodrive.api;

import com.oblevik.common.net.OnSuccessListener;
import com.oblevik.util.Logger;

class SuccessCallback implements OnSuccessListener {
	final ApiServiceImpl service;

	/**
	 * The action name supplied by ApiServiceImpl, such as "login" or "getlookup".
	 */
	final String requestTag;
	final Callback callback;

	SuccessCallback(ApiServiceImpl service, String requestTag, Callback callback) {
		this.service = service;
		this.requestTag = requestTag;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object data) {

		ApiResult result = ResponseParser.parseResponse(data, requestTag);

		if (this.callback != null) {
			this.callback.onResult(data, result.getCode(), result.getMessage());
		} else {
			Logger.logDebug("------");
		}
	}
}
