/*
 * Runs HttpUploader.post on a background thread and hands the response text to the optional
 * callback on the main thread.
 */
package com.oblevik.common.upload;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class UploadTask extends AsyncTask<Void, String, String> {
	private String url;
	private Map<String, Object> params;
	private Map<String, File> files;
	private UploadCallback callback;

	public UploadTask(String url, Map<String, Object> params, Map<String, File> files, UploadCallback callback) {
		this.url = url;
		this.params = params;
		this.files = files;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Void... args) {
		try {
			return HttpUploader.post(url, params, files);
		} catch (IOException e) {
			// An IOException is printed and turned into null, so the callback cannot tell a failed
			// connection from a non-200 reply.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (callback != null) {
			callback.onResult(result);
		}
	}

}
