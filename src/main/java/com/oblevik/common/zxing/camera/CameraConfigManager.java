package com.oblevik.common.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chooses the camera's preview size, the largest it offers, and remembers it: the frames handed
 * to the decoder have that size.
 */
final class CameraConfigManager {

	private Point cameraResolution;

	@SuppressWarnings("unchecked")
	void setDesiredCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		List<Camera.Size> sizes = new ArrayList<Camera.Size>(parameters.getSupportedPreviewSizes());
		// After sorting, the first entry is the size SizeComparator ranks first.
		Collections.sort(sizes, new SizeComparator(this));
		Camera.Size size = sizes.get(0);
		parameters.setPreviewSize(size.width, size.height);
		camera.setParameters(parameters);
		// Null until parameters were set; the frame size is read from here.
		cameraResolution = new Point(size.width, size.height);
	}

	Point getCameraResolution() {
		return cameraResolution;
	}
}
