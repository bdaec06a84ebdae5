/*
 * A package-private class that declares no fields, methods or constructors.
 */
package com.oblevik.common.zxing.camera;

class CameraUtils {
}
