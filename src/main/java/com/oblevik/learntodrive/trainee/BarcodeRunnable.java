/*
 * Builds a square QR code bitmap for the barcode string, passing the decoded launcher icon along
 * to createQrCode, then hands the bitmap to BarcodeImageRunnable through runOnUiThread so the view
 * is only changed on the UI thread.
 */
package com.oblevik.learntodrive.trainee;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.oblevik.learntodrive.R;
import com.oblevik.util.QrCodeUtils;

class BarcodeRunnable implements Runnable {
	final SignBarcodeActivity activity;
	final String barcode;
	final int size;

	BarcodeRunnable(SignBarcodeActivity activity, String barcode, int size){
		this.activity = activity;
		this.barcode = barcode;
		this.size = size;
	}
	
	@Override
	public void run() {
		Bitmap bitmap = QrCodeUtils.createQrCode(barcode, size, size,
				BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher));
		activity.runOnUiThread(new BarcodeImageRunnable(this, bitmap));
	}
}
