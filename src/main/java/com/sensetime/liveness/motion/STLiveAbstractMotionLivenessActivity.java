/*
 * Base activity for interactive liveness screens. onCreate closes the screen if camera permission
 * is missing or no proxy callback is set. onResume starts the camera preview and the SDK, and
 * onPreviewFrame feeds NV21 frames to InteractiveLivenessApi only while mStartInputData is true.
 * Subclasses must assign mOverlayView, mTipsView, mCameraPreviewView and mSenseCamera before
 * onResume, because onResume, onPause and onPreviewFrame dereference them. mStartInputData is the
 * gate shared by the lifecycle, the SDK callbacks and frame delivery. After a failure,
 * onFailDetect shows a toast and calls the subclass's rebegin.
 */
package com.sensetime.liveness.motion;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sensetime.liveness.motion.type.StepBean;
import com.sensetime.liveness.motion.ui.camera.SenseCamera;
import com.sensetime.liveness.motion.ui.camera.SenseCameraPreview;
import com.sensetime.liveness.motion.util.MediaController;
import com.sensetime.liveness.motion.view.AbstractOverlayView;
import com.sensetime.liveness.silent.util.STLiveProxy;
import com.sensetime.sample.common.motion.R;
import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.CloudInternalCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class STLiveAbstractMotionLivenessActivity extends Activity implements Camera.PreviewCallback {



    /**
     * Absolute cache directory path, static and shared by all instances.
     * STLiveMotionLivenessActivity sets it in onCreate, and it is used as the prefix for every
     * model and license path.
     */
    public static String FILES_PATH;

    // The name of user license file.
    protected static final String LICENSE_FILE_NAME = "SenseID_Liveness_Interactive.lic";

    // The name of detection model file.
    protected static final String DETECTION_MODEL_FILE_NAME = "M_Detect_Hunter_SmallFace.model";

    // The name of alignment model file.
    protected static final String ALIGNMENT_MODEL_FILE_NAME = "M_Align_occlusion.model";

    // The name of quality likelihood model file.
    protected static final String QUALITY_MODEL_FILE_NAME = "M_Face_Quality_Assessment.model";

    // The name of frame selector model file.
    protected static final String FRAME_SELECTOR_MODEL_FILE_NAME = "M_Liveness_Cnn_half.model";


    public static final String RESULT_DEAL_ERROR_INNER = "result_deal_error_inner";

    /**
     * Intent key for a boolean that decides whether motion prompts are spoken.
     */
    public static final String EXTRA_VOICE = "extra_voice";

    /**
     * Set the difficulty of interactive liveness.
     */
    public static final String EXTRA_DIFFICULTY = "extra_difficulty";

    /**
     * Set the motion sequence of interactive liveness.
     */
    public static final String EXTRA_SEQUENCES = "extra_sequences";

    /**
     * Set the current interactive steps beans
     *
     * @see StepBean
     */
    protected final List<StepBean> mCurrentStepBeans = new ArrayList<>();

    /**
     * Defaults used when the starting intent carries no value for the matching extra.
     */
    protected boolean mIsVoiceOn = true;
    protected int mDifficulty = 2;
    // Default motions: blink (0), yaw (2), nod (3)
    protected int[] mSequences = new int[]{0, 2, 3};
    /**
     * Index into mSequences of the motion now prompted. -1 means none yet, and rebegin resets it
     * to -1.
     */
    protected int mCurrentMotionIndex = -1;
    /**
     * Frames from the camera reach the SDK only while this is true. Successful starts set it, and
     * pause, failure, success and the online check clear it.
     */
    protected boolean mStartInputData = false;

    protected TextView mTipsView = null;
    protected AbstractOverlayView mOverlayView = null;
    protected SenseCameraPreview mCameraPreviewView = null;
    protected SenseCamera mSenseCamera = null;

    /**
     * The constructor is package-private, so subclasses must be in this package.
     */
    STLiveAbstractMotionLivenessActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without camera permission, the code shows a toast and returns early, so the broadcast
        // receiver is never registered.
        if (!checkPermission(Manifest.permission.CAMERA)) {
            Toast.makeText(this, R.string.st_live_error_camera, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Success is reported through this callback, so without it the screen has nowhere to
        // deliver a result.
        if (STLiveProxy.getInstance().callBack == null) {
            finish();
            return;
        }
        // Any local broadcast with this action closes the screen. The receiver is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("RESULT_CLOSING_SilentLivenessActivity"));
        // On Lollipop and later, the layout extends under a transparent status bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            /*内容延伸到状态栏下方*/
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // On Marshmallow and later this runs after the block above, and it also clears translucent
        // navigation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On failure a toast is shown, the screen closes and the caller hears a cancel. mStartInputData is then not set by this call.
        try {
            // The preview starts before the frame callback is attached and the SDK is started. The
            // gate opens only after all three succeed.
            mCameraPreviewView.start(mSenseCamera);
            mSenseCamera.setOnPreviewFrameCallback(this);
            InteractiveLivenessApi.start(null, mDifficulty);
            mStartInputData = true;
        } catch (Exception e) {
            Toast.makeText(this, R.string.st_live_error_camera, Toast.LENGTH_LONG).show();
            finish();
            STLiveProxy.getInstance().cancel();
        }
    }

    @Override
    protected void onPause() {
        // The gate is closed before the camera is torn down, so frames that arrive during teardown
        // are not fed to the SDK.
        mStartInputData = false;
        mTipsView.setText(null);

        MediaController.getInstance().release();
        mCameraPreviewView.stop();
        // The preview is stopped and released on every pause, and onResume starts it again with
        // the same mSenseCamera.
        mCameraPreviewView.release();

        super.onPause();
    }

    /**
     * Finishes on any broadcast it receives, without reading the intent.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // The SDK is released before the receiver is unregistered. Any exception from
        // unregistering is ignored, so super.onDestroy still runs.
        InteractiveLivenessApi.release();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }catch (Exception e){

        }
        super.onDestroy();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mStartInputData) {
            return;
        }
        // The whole preview view, mapped into camera picture coordinates, is passed to the SDK as
        // the region bounds.
        int cameraWidth = mCameraPreviewView.getWidth();
        int cameraHeight = mCameraPreviewView.getHeight();
        Rect previewBounds = new Rect(0, 0, cameraWidth, cameraHeight);
        previewBounds = mCameraPreviewView.convertViewRectToPicture(previewBounds);

        Rect visibleRect = mOverlayView.getMaskBounds();
        // If the overlay has no mask bounds yet, the frame is dropped.
        if (visibleRect != null) {
            int imageWidth = mSenseCamera.getPreviewSize().getWidth();
            int imageHeight = mSenseCamera.getPreviewSize().getHeight();
            // A circle centred on the mask, with a radius of 3/8 of its width using integer
            // division. For example, a 400 px wide mask gives 400*3/8 = 150.
            BoundInfo face = new BoundInfo(visibleRect.centerX(), visibleRect.centerY(), visibleRect.width() * 3 / 8);
            face = mCameraPreviewView.convertBoundInfoToPicture(face);
            // The image size passed here is the camera preview size, not the view size, together
            // with the camera's rotation.
            InteractiveLivenessApi.inputData(data, PixelFormat.NV21, new Size(imageWidth, imageHeight), previewBounds, true, mSenseCamera.getRotationDegrees(), face);
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    protected boolean checkPermission(String... permissions) {
        // A null or empty list passes. Below Marshmallow there are no runtime grants, so it also
        // passes. Otherwise every listed permission must be granted.
        if (permissions == null || permissions.length < 1) {
            return true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only motion ids 0, 2 and 3 have names. Any other id returns null, which then becomes the
     * name of its StepBean.
     */
    protected String getMotionName(int motionIdentifier) {
        switch (motionIdentifier) {
            case 0:
                return getResources().getString(R.string.common_blink_tag);
            case 2:
                return getResources().getString(R.string.common_yaw_tag);
            case 3:
                return getResources().getString(R.string.common_nod_tag);
            default:
                return null;
        }
    }


    protected String getMotionDescription(int motionIdentifier) {
        switch (motionIdentifier) {
            case 0:
                return getResources().getString(R.string.common_blink_description);
            case 2:
                return getResources().getString(R.string.common_yaw_description);
            case 3:
                return getResources().getString(R.string.common_nod_description);
            default:
                return null;
        }
    }

    /**
     * The message comes from STLiveCodeUtils. A cloud code is appended in parentheses only when it
     * is positive, so 12 gives "message(12)", while 0 or a negative value adds nothing. The
     * detection then restarts through rebegin.
     */
    protected void onFailDetect(ResultCode resultCode, @CloudInternalCode int code) {
        StringBuffer tips = new StringBuffer(getString(STLiveCodeUtils.convertResultCode(resultCode)));
        if (code > 0) {
            tips.append("(");
            tips.append(code);
            tips.append(")");
        }
        Toast.makeText(this, tips.toString(), Toast.LENGTH_SHORT).show();
        rebegin();
    }
    /**
     * Must restart detection after a failure and reopen the frame gate.
     */
    abstract void rebegin();

}
