package com.oblevik.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;

public class BitmapDecoder {

    /**
     * Decodes the image scaled down by the largest power of two that keeps both sides at least
     * reqWidth by reqHeight, so large photos are not loaded at full size.
     */
    public static Bitmap decodeSampledBitmap(FileDescriptor fd, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass only fills outWidth and outHeight. No pixels are allocated.
        BitmapFactory.decodeFileDescriptor(fd, null, options);

        int sampleSize = 1;
        // For a 4000x3000 image and 500x500: 2 gives 2000x1500, 4 gives 1000x750, 8 gives 500x375
        // with height under 500. So 4 is used.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fd, null, options);
    }
}
