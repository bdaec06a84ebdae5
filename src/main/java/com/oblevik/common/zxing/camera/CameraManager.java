package com.oblevik.common.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera for the QR scanner, shows its preview on a surface and hands single
 * preview frames to a handler: arg1 width, arg2 height, obj the YUV bytes.
 */
public final class CameraManager {

	private final CameraConfigManager configManager = new CameraConfigManager();
	private final CameraPreviewCallback previewCallback = new CameraPreviewCallback(configManager);
	private Camera camera;
	private AutoFocusManager autoFocusManager;

	/**
	 * Throws if there is no back camera or it cannot be opened.
	 */
	public void open(SurfaceHolder holder) throws IOException {
		// Camera.open() opens the first back camera and returns null when there is none.
		Camera theCamera = Camera.open();
		if (theCamera == null) {
			throw new IOException("No back camera");
		}
		// Kept before configuring, so close still releases the camera when a later step throws.
		camera = theCamera;
		configManager.setDesiredCameraParameters(camera);
		// The scanner is held in portrait, and back cameras are mounted turned by 90 degrees.
		camera.setDisplayOrientation(90);
		// The surface is set before the preview starts so the preview shows on it.
		camera.setPreviewDisplay(holder);
		camera.startPreview();
		autoFocusManager = new AutoFocusManager(camera);
	}

	public void close() {
		if (camera != null) {
			// Null when opening failed before the preview started.
			if (autoFocusManager != null) {
				autoFocusManager.stop();
				autoFocusManager = null;
			}
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * The next preview frame goes to the handler as a message with the given what.
	 */
	public void requestPreviewFrame(Handler handler, int what) {
		// Does nothing once the camera is closed.
		if (camera != null) {
			previewCallback.setHandler(handler, what);
			// One-shot: a single frame per request, so frames come only as fast as the decoder
			// asks.
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}
}
