package com.oblevik.common.zxing.activity;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Runs on the decode thread: looks for a QR code in a whole preview frame (arg1 width, arg2
 * height, obj the YUV bytes) and reports the text, or that there was none, to the result handler.
 */
final class DecodeCallback implements Handler.Callback {

    private final Handler resultHandler;
    private final QRCodeReader reader = new QRCodeReader();

    DecodeCallback(Handler resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int width = msg.arg1;
        int height = msg.arg2;
        // The crop is the whole frame, from 0,0 at full width and height; false keeps the image
        // unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) msg.obj,
                width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            Result result = reader.decode(bitmap);
            // The text goes as obj; CaptureActivity takes it as the order id.
            resultHandler.obtainMessage(CaptureActivity.MSG_DECODED, result.getText()).sendToTarget();
        } catch (ReaderException e) {
            resultHandler.sendEmptyMessage(CaptureActivity.MSG_DECODE_FAILED);
        } finally {
            // Reset after every frame, code found or not, because the same reader decodes the next
            // one.
            reader.reset();
        }
        return true;
    }
}
