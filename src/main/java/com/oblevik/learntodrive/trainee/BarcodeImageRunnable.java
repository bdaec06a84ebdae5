/*
 * Runs on the UI thread, posted by BarcodeRunnable, to put the finished QR bitmap into the
 * activity's barcodeView.
 */
package com.oblevik.learntodrive.trainee;

import android.graphics.Bitmap;

class BarcodeImageRunnable implements Runnable {
	final BarcodeRunnable parent;
	final Bitmap bitmap;
	
	BarcodeImageRunnable(BarcodeRunnable parent, Bitmap bitmap) {
		this.parent = parent;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		parent.activity.barcodeView.setImageBitmap(bitmap);
	}
}
