package com.mivaro.proprietary.ui.barcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.mivaro.proprietary.R;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.barcode.decoding.DecodeThread;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.util.Hashtable;

/**
 * 扫一扫: shows the camera preview, decodes its frames with zxing on the DecodeThread (DecodeHandler) and hands the
 * first code read to BarcodeActivity (extra "barCode"), which records and opens it. The head's
 * right text opens the scan history (BarcodeRecordActivity).
 * The result handler (getHandler) takes R.id.decode_succeeded with the zxing Result and
 * R.id.decode_failed, which asks for the next frame.
 */
public class CaptureActivity extends BaseAppcompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CaptureActivity";
    private static final int REQUEST_CAMERA = 0x1201;

    private SurfaceView mPreviewView;
    private TextView mHintTv;
    private Camera mCamera;
    private boolean mHasSurface;
    private boolean mDecoding;
    private DecodeThread mDecodeThread;
    private Handler mDecodeHandler;

    private final Handler mResultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.decode_succeeded) {
                handleDecode((Result) msg.obj);
            } else if (msg.what == R.id.decode_failed) {
                mDecoding = false;
            }
        }
    };

    public Handler getHandler() {
        return mResultHandler;
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_capture);
    }

    @Override
    protected void findViewById() {
        mPreviewView = (SurfaceView) findViewById(R.id.capture_preview);
        mHintTv = (TextView) findViewById(R.id.capture_hint_tv);
    }

    @Override
    protected void setListener() {
        mPreviewView.getHolder().addCallback(this);
    }

    @Override
    protected void processLogic() {
        initBase(getString(R.string.capture_title), "", null, getString(R.string.barcode_title), true, false);
        mRightTextV.setOnClickListener(this);
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mDecodeThread = new DecodeThread(this, hints);
        mDecodeThread.start();
        mDecodeHandler = mDecodeThread.getHandler();
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.headRightTv) {
            startActivity(new Intent(this, BarcodeRecordActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApplication.checkPermission(this, Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            BaseApplication.startRequestPermision(this, Manifest.permission.CAMERA, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mDecodeHandler != null) {
            Message.obtain(mDecodeHandler, R.id.quit).sendToTarget();
        }
        mResultHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            mHintTv.setText(R.string.capture_camera_denied);
        }
    }

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            SuningLog.e(TAG, "camera open failed: " + e.getMessage());
        }
        if (mCamera == null) {
            mHintTv.setText(R.string.capture_camera_denied);
            return;
        }
        mHintTv.setText(R.string.capture_hint);
        mCamera.setPreviewCallback(this);
        if (mHasSurface) {
            startPreview(mPreviewView.getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (Exception e) {
            SuningLog.e(TAG, "preview display failed: " + e.getMessage());
        }
        mCamera.startPreview();
    }

    private void closeCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mDecoding = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        if (mCamera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    /**
     * One frame at a time goes to the decode thread; frames that arrive meanwhile are skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mDecoding || data == null || mDecodeHandler == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        mDecoding = true;
        Message.obtain(mDecodeHandler, R.id.decode, size.width, size.height, data).sendToTarget();
    }

    private void handleDecode(Result result) {
        closeCamera();
        Intent intent = new Intent(this, BarcodeActivity.class);
        intent.putExtra("barCode", result.getText());
        startActivity(intent);
        finish();
    }
}
