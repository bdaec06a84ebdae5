package com.oblevik.common.zxing.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.common.zxing.camera.CameraManager;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.util2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The coach scans a trainee's sign-in QR code, which holds the order id, and signs the order in
 * ("tosign"). Preview frames are asked for one at a time and decoded on a thread of their own;
 * each frame without a code asks for the next, until one is read.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Handler.Callback {

    /**
     * Message codes shared with DecodeCallback: a decode request and its two outcomes.
     */
    static final int MSG_DECODE = 1;
    static final int MSG_DECODED = 2;
    static final int MSG_DECODE_FAILED = 3;

    private final CameraManager cameraManager = new CameraManager();
    private SurfaceHolder surfaceHolder;
    private boolean hasSurface;
    private HandlerThread decodeThread;
    /**
     * Null while paused: the camera is closed then, so results still arriving are dropped.
     */
    private Handler decodeHandler;
    /**
     * Created with the activity on the main thread, so decode results are handled there in
     * handleMessage.
     */
    private final Handler resultHandler = new Handler(this);
    /**
     * Set once a code is read; no more frames are asked for after that.
     */
    private boolean decoded;

    private void startCamera() {
        try {
            cameraManager.open(surfaceHolder);
        } catch (Exception e) {
            ToastUtils.show("无法打开相机");
            finish();
            return;
        }
        // Once a code was read, a restarted camera shows the preview but asks for no frames.
        if (!decoded) {
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
    }

    final void submitSign(String orderId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderid", orderId);
        // The order id is the scanned text as it stands.
        ApiService api = ApiFactory.create(this);
        api.submitSign(RequestBuilder.buildToSignParams(params), new SignSubmitCallback(this, api, orderId));
    }

    /**
     * Results from the decode thread, on the main thread.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Drops results arriving after onPause or after a code was read, so an order is submitted
        // at most once per scan.
        if (decodeHandler == null || decoded) {
            return true;
        }
        if (msg.what == MSG_DECODED) {
            decoded = true;
            submitSign((String) msg.obj);
        } else {
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preview is turned for portrait in CameraManager, so the screen stays in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_capture);
        setTitleText("扫码签到");
        surfaceHolder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // A new thread on each resume, since onPause quits the old one; decodeHandler must be set
        // before startCamera asks for a frame.
        decodeHandler = new Handler(decodeThread.getLooper(), new DecodeCallback(resultHandler));
        // When the surface outlived the pause it is not created again, so the camera starts here.
        if (hasSurface) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        // The camera is closed first, so no frame is requested on the handler of a thread that has
        // quit.
        cameraManager.close();
        decodeThread.quit();
        decodeHandler = null;
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice on a second create without a destroy in between.
        if (!hasSurface) {
            hasSurface = true;
            startCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is reset; the camera is closed in onPause.
        hasSurface = false;
    }
}
