/*
 * Forwards one camera preview frame to a registered handler, tagged with the resolution from the
 * config manager.
 */
package com.oblevik.common.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class CameraPreviewCallback implements Camera.PreviewCallback {

  private static final String TAG = CameraPreviewCallback.class.getSimpleName();

  private final CameraConfigManager configManager;
  private Handler handler;
  private int messageWhat;

  public CameraPreviewCallback(CameraConfigManager configManager) {
    this.configManager = configManager;
  }

  public void setHandler(Handler handler, int what) {
    this.handler = handler;
    this.messageWhat = what;
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
	  //读取相机预览的大小  x代表的是宽  y代表的是高
    Point cameraResolution = configManager.getCameraResolution();
    //获得传递进来的handler
    Handler thePreviewHandler = this.handler;
    //handler与分辨率都有值
    if (cameraResolution != null && thePreviewHandler != null) {
      // arg1 carries the width, arg2 the height and obj the raw frame bytes, under the what code
      // given to setHandler.
      Message message = thePreviewHandler.obtainMessage(messageWhat, cameraResolution.x,
          cameraResolution.y, data);
      message.sendToTarget();
      // Clearing the handler makes delivery one-shot, so each setHandler call yields at most one
      // frame, and later frames are only logged until a handler is set again.
      this.handler = null;
    } else {
      Log.d(TAG, "Got preview callback, but no handler or resolution available");
    }
  }

}
