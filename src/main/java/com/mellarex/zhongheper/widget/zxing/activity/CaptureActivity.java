/*
 * Opens the first camera into a SurfaceView preview once the surface exists and the activity is
 * resumed, and asks for one preview frame at a time. Each frame is decoded with zxing on a
 * background HandlerThread, and the result is handled on the UI thread. Decoded text finishes the
 * activity with RESULT_CODE_QR_SCAN and the text under INTENT_EXTRA_KEY_QR_SCAN; a miss requests
 * the next frame. onPause and surfaceDestroyed release the camera, and onDestroy stops the decode
 * thread.
 */
package com.mellarex.zhongheper.widget.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.base.IBaseView;

import java.util.List;

/**
 * 内容：扫一扫。相机预览帧交给 zxing 解码（二维码和条码），
 * 成功后以 resultCode 161、extra "qr_scan_result" 返回扫到的文字
 */
public class CaptureActivity extends BaseActivity<IBasePresenter, IBaseView>
        implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final int RESULT_CODE_QR_SCAN = 161;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";

    private Camera mCamera;
    private SurfaceHolder mHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume reopens the camera only then,
     * since setPreviewDisplay needs a live surface.
     */
    private boolean mHasSurface;
    /**
     * Set by the first successful scan. It stops later frames from finishing the activity again
     * and stops further frame requests.
     */
    private boolean mDone;
    private TextView mHintTxt;
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    /**
     * Used only on the decode thread. Frames are posted one at a time to its single looper, so one
     * reader serves them in turn.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected Class<IBasePresenter> getPresenterClass() {
        return null;
    }

    @Override
    protected Class<IBaseView> getViewClass() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        initTitleBar("扫一扫");
        mHintTxt = (TextView) findViewById(R.id.capture_hint_txt);
        mHolder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
        mHolder.addCallback(this);
        mDecodeThread = new HandlerThread("decode");
        mDecodeThread.start();
        // Posting to this handler runs decoding on the decode thread, off the UI thread.
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHasSurface) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // The camera is released before the activity pauses, so another app can open it.
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mDecodeThread.quit();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
        closeCamera();
    }

    private void openCamera() {
        // Called from both onResume and surfaceCreated; a camera that is already open is kept, not
        // opened twice.
        if (mCamera != null) {
            return;
        }
        // Without camera permission, nothing is opened and only the hint text changes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            mHintTxt.setText(R.string.no_permission);
            return;
        }
        if (Camera.getNumberOfCameras() == 0) {
            mHintTxt.setText("未检测到相机");
            return;
        }
        try {
            mCamera = Camera.open(0);
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                // Continuous focus is set only when the device lists it as supported.
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            // The screen is portrait and the back camera sensor is landscape.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            // One-shot callback: a single frame is delivered, and the next is requested only after
            // this one fails to decode.
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Any failure while opening or starting releases whatever was opened and shows a hint
            // instead.
            closeCamera();
            mHintTxt.setText("打开相机失败");
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            // A null mCamera also tells a decode result that arrives later not to request another
            // frame.
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The preview size is read here on the UI thread, before the buffer is handed to the
        // decode thread.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width, height = size.height;
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            onScanned(text);
                        } else if (mCamera != null && !mDone) {
                            mCamera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * 解码一帧 NV21 预览图；先转成竖屏方向，使横放在屏幕上的条码也能识别
     */
    private String decode(byte[] data, int width, int height) {
        // NV21 starts with width×height luminance bytes; a buffer shorter than that is treated as
        // holding no code.
        if (data == null || data.length < width * height) {
            return null;
        }
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates the luminance plane 90° clockwise: pixel (x, y) lands at row x, column
                // height-1-y of an image that is height wide. For a 4×2 frame, (0,0) goes to index
                // 1 and (3,1) to index 6.
                rotated[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        // The rotated plane is height wide and width tall, so the sizes are passed swapped,
        // cropping covers the whole image, and nothing is mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
        try {
            return mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Resetting in finally clears the reader's state after every frame, whether or not it
            // decoded.
            mReader.reset();
        }
    }

    private void onScanned(String text) {
        // Guards against a second success that arrives before finish takes effect.
        if (mDone) {
            return;
        }
        mDone = true;
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_KEY_QR_SCAN, text);
        setResult(RESULT_CODE_QR_SCAN, intent);
        finish();
    }
}
