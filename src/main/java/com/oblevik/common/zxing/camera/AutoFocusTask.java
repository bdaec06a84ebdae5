/*
 * Sleeps two seconds on a background thread, then calls the manager's autoFocus. An interrupted
 * sleep still goes on to autoFocus.
 */
package com.oblevik.common.zxing.camera;

import android.os.AsyncTask;

/**
 * 等待一段时间后再次触发自动对焦
 */
final class AutoFocusTask extends AsyncTask<Object, Object, Object> {
	final AutoFocusManager manager;
	
	AutoFocusTask(AutoFocusManager manager) {
		this.manager = manager;
	}

	@Override
	protected Object doInBackground(Object... voids) {
		try {
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
			// continue
		}
		manager.autoFocus();
		return null;
	}
}
