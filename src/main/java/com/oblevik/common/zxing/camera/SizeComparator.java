/*
 * Orders camera sizes by pixel area, largest first, for sorting raw lists of Camera.Size.
 */
package com.oblevik.common.zxing.camera;

import android.hardware.Camera;

import java.util.Comparator;

@SuppressWarnings({ "unchecked", "rawtypes" })
class SizeComparator implements Comparator {
	final CameraConfigManager manager;

	SizeComparator(CameraConfigManager manager) {
		this.manager = manager;
	}

	// For example, 1920x1080 (2,073,600) against 1280x720 (921,600) returns -1, which places the
	// larger size first.
	public int compareArea(Camera.Size a, Camera.Size b) {
		int aArea = a.height * a.width;
		int bArea = b.height * b.width;

		if (bArea < aArea) {
			return -1;
		}
		if (bArea > aArea) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object a, Object b) {
		return compareArea((Camera.Size) a, (Camera.Size) b);
	}
}
