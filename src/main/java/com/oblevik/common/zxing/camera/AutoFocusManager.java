package com.oblevik.common.zxing.camera;

import android.hardware.Camera;
import android.os.AsyncTask;

/**
 * Keeps the camera focusing while the preview runs: each finished focus waits in an
 * AutoFocusTask and then focuses again, until stop.
 */
final class AutoFocusManager implements Camera.AutoFocusCallback {

	private final Camera camera;
	private boolean stopped;
	private AutoFocusTask task;

	AutoFocusManager(Camera camera) {
		this.camera = camera;
		// Focusing starts as soon as the manager is built, which is right after the preview
		// starts.
		autoFocus();
	}

	@Override
	public synchronized void onAutoFocus(boolean success, Camera theCamera) {
		if (!stopped) {
			// Its own thread, so the two-second wait does not hold up the app's other tasks.
			task = new AutoFocusTask(this);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Called from AutoFocusTask's thread as well; stop, on the same lock, keeps it off a released
	 * camera.
	 */
	synchronized void autoFocus() {
		if (!stopped) {
			camera.autoFocus(this);
		}
	}

	synchronized void stop() {
		stopped = true;
		if (task != null) {
			// Interrupts a task still waiting, so it does not come back to call autoFocus.
			task.cancel(true);
		}
		// Stops a focus still in progress, before the camera is released.
		camera.cancelAutoFocus();
	}
}
