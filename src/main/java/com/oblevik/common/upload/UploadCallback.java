/*
 * Receives the server response text, or null when the upload failed.
 */
package com.oblevik.common.upload;

public interface UploadCallback {
	void onResult(String result);

}
