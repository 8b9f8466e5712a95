package com.sensetime.sample.common.idcard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sensetime.liveness.motion.ui.camera.SenseCamera;
import com.sensetime.liveness.motion.ui.camera.SenseCameraPreview;
import com.sensetime.sample.common.idcard.util.STIDCardProxy;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

import java.io.File;

/**
 * Base of the ID-card scan screen: the back camera's preview under the card frame (STIDOverlayView),
 * the scan options from the intent (extra_scan_mode, extra_scan_side, extra_key_require), and the
 * preview frames handed to the subclass (onPreviewFrame) while activeFlag is set. The host closes
 * it with the RESULT_CLOSING_IDPreCheckActivity broadcast (STIDCardProxy.close).
 */
public abstract class STIDAbstractIdCardActivity extends Activity implements Camera.PreviewCallback {

    /**
     * Folder of the SDK's licence and model files (the app's files folder).
     */
    protected static String FILES_PATH;

    protected int mScanMode;

    protected int mScanSide;

    protected int mKeyRequires;

    /**
     * Frames reach the SDK only while this is set.
     */
    protected boolean activeFlag;

    protected IdCardCamera mCamera;

    protected IdCardCameraPreview mCameraPreview;

    protected STIDOverlayView mOverlayView;

    private final BroadcastReceiver mClosingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FILES_PATH = getFilesDir().getAbsolutePath() + File.separator;
        mScanMode = getIntent().getIntExtra("extra_scan_mode", 2);
        mScanSide = getIntent().getIntExtra("extra_scan_side", 0);
        mKeyRequires = getIntent().getIntExtra("extra_key_require", 255);

        FrameLayout root = new FrameLayout(this);
        mCameraPreview = new IdCardCameraPreview(this);
        root.addView(mCameraPreview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mOverlayView = new STIDOverlayView(this, null);
        root.addView(mOverlayView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        mCamera = new IdCardCamera(new SenseCamera.Builder(this)
                .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK).setRequestedPreviewSize(1280, 720).build());

        STIDCardProxy.getInstance().setSTIDActivity(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mClosingReceiver,
                new IntentFilter("RESULT_CLOSING_IDPreCheckActivity"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCamera.mSenseCamera.setOnPreviewFrameCallback(this);
        mCameraPreview.start(mCamera.mSenseCamera);
        activeFlag = true;
    }

    @Override
    protected void onPause() {
        activeFlag = false;
        mCameraPreview.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mCameraPreview.release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mClosingReceiver);
        if (STIDCardProxy.getInstance().getSTIDActivity() == this) {
            STIDCardProxy.getInstance().setSTIDActivity(null);
        }
        super.onDestroy();
    }

    /**
     * The back camera, its preview size in the OCR SDK's type.
     */
    protected static class IdCardCamera {

        final SenseCamera mSenseCamera;

        IdCardCamera(SenseCamera senseCamera) {
            mSenseCamera = senseCamera;
        }

        public Size getPreviewSize() {
            com.sensetime.senseid.sdk.liveness.interactive.common.type.Size size = mSenseCamera.getPreviewSize();
            return new Size(size.getWidth(), size.getHeight());
        }

        public int getRotationDegrees() {
            return mSenseCamera.getRotationDegrees();
        }
    }

    /**
     * The camera preview; converts the card frame from view to camera picture coordinates.
     */
    protected static class IdCardCameraPreview extends SenseCameraPreview {

        IdCardCameraPreview(Context context) {
            super(context);
        }

        public Rect convertViewRectToCameraPreview(Rect rect) {
            return convertViewRectToPicture(rect);
        }
    }
}
