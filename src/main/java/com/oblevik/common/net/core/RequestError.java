package com.oblevik.common.net.core;

/**
 * A failed request. response is null when no HTTP reply arrived (no connection, timeout).
 */
public class RequestError extends Exception {

	public final Response response;

	public RequestError(Throwable cause) {
		// Takes the cause's message, so a timeout reads as the I/O exception's text.
		super(cause.getMessage(), cause);
		this.response = null;
	}

	public RequestError(int statusCode, String message, Throwable cause) {
		// For a non-200 status there is no cause and getMessage is null; the status text is in
		// response.
		super(cause == null ? null : cause.getMessage(), cause);
		this.response = new Response(statusCode, message);
	}

	public static class Response {
		public final int statusCode;
		/** The status text, or the body when a 200 reply could not be read. */
		public final String message;

		public Response(int statusCode, String message) {
			this.statusCode = statusCode;
			this.message = message;
		}

		@Override
		public String toString() {
			return "statusCode=" + statusCode + ", " + message;
		}
	}
}
