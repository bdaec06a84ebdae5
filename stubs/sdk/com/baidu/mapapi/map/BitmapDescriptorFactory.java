package com.baidu.mapapi.map;

import android.view.View;

/**
 * Stand-in for the Baidu map SDK's factory of marker images.
 */
public class BitmapDescriptorFactory {

    /**
     * The view is ignored; the real factory renders it into the image.
     */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
