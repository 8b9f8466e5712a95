/*
 * The concrete motion liveness screen. onCreate reads the voice, difficulty and sequence extras,
 * builds one step bean per motion, binds the views, copies the model and license assets into the
 * cache directory, re-initialises the SDK with its listener and builds a front camera at 640x480.
 * After that the listener drives the flow. onInitialized opens the frame gate, and onStatusUpdate
 * shows throttled tips. onAligned starts the motion sequence, and onMotionSet shows and speaks
 * each motion. onSuccess stores the first image and confirms on the proxy, while onFailure shows a
 * toast and restarts. The close button and Back both cancel through the proxy.
 */
package com.sensetime.liveness.motion;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.sensetime.liveness.motion.type.StepBean;
import com.sensetime.liveness.motion.ui.camera.SenseCamera;
import com.sensetime.liveness.motion.ui.camera.SenseCameraPreview;
import com.sensetime.liveness.motion.util.MediaController;
import com.sensetime.liveness.motion.view.AbstractOverlayView;
import com.sensetime.liveness.silent.util.STLiveProxy;
import com.sensetime.sample.common.motion.R;
import com.sensetime.senseid.sdk.liveness.interactive.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.CloudInternalCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;

import java.io.File;
import java.util.List;

public class STLiveMotionLivenessActivity extends STLiveAbstractMotionLivenessActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        STLiveProxy.getInstance().setSTSilentActivity(this);
        setContentView(R.layout.common_activity_liveness_motion);

        // These defaults match the field defaults in the base class.
        mIsVoiceOn = getIntent().getBooleanExtra(EXTRA_VOICE, true);
        mDifficulty = getIntent().getIntExtra(EXTRA_DIFFICULTY, 2);
        int[] sequences = getIntent().getIntArrayExtra(EXTRA_SEQUENCES);
        // A missing or empty array keeps the default sequence {0, 2, 3}.
        if (sequences != null && sequences.length > 0) {
            mSequences = sequences;
        }
        // One bean per entry, in sequence order, all STEP_UNDO. Repeated motion ids give repeated
        // beans.
        for (int i : mSequences) {
            mCurrentStepBeans.add(new StepBean(getMotionName(i), StepBean.StepState.STEP_UNDO));
        }
        mOverlayView = (AbstractOverlayView) findViewById(R.id.overlay_interactive);
        mTipsView = (TextView) findViewById(R.id.tips);
        mCameraPreviewView = (SenseCameraPreview) findViewById(R.id.camera_preview);
        // The close button goes through onBackPressed, so it also reports cancel to the proxy.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        File wsDir = getCacheDir();
        if (!wsDir.exists()) {
            wsDir.mkdirs();
        }
        FILES_PATH = wsDir.getAbsolutePath();

        // Each asset is copied to FILES_PATH followed by its file name. The init call below reads
        // these same paths.
        FileUtil.copyAssetsToFile(this, DETECTION_MODEL_FILE_NAME, FILES_PATH + DETECTION_MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(this, ALIGNMENT_MODEL_FILE_NAME, FILES_PATH + ALIGNMENT_MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(this, QUALITY_MODEL_FILE_NAME, FILES_PATH + QUALITY_MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(this, FRAME_SELECTOR_MODEL_FILE_NAME, FILES_PATH + FRAME_SELECTOR_MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(this, LICENSE_FILE_NAME, FILES_PATH + LICENSE_FILE_NAME);

        /**
         * 释放之前的模型动作
         */
        InteractiveLivenessApi.release();

        //需要修改
        InteractiveLivenessApi.init(this, "YOUR_API_KEY", "YOUR_API_SECRET", FILES_PATH + LICENSE_FILE_NAME, FILES_PATH + DETECTION_MODEL_FILE_NAME, FILES_PATH + ALIGNMENT_MODEL_FILE_NAME, FILES_PATH + QUALITY_MODEL_FILE_NAME, FILES_PATH + FRAME_SELECTOR_MODEL_FILE_NAME, mLivenessListener);
        InteractiveLivenessApi.setDetectTimeout(5);
        InteractiveLivenessApi.setFaceDistanceRate(0.45f, 0.8f);
        // The first start passes no motion sequence. The real sequence is started from onAligned.
        InteractiveLivenessApi.start(null, mDifficulty);
        // Facing 1: front camera
        mSenseCamera = new SenseCamera.Builder(this).setFacing(1).setRequestedPreviewSize(640, 480).build();

        // The gate stays closed until onInitialized or onResume opens it.
        mStartInputData = false;
    }

    @Override
    public void rebegin() {
        // The SDK is stopped before it is started again. The motion index and tips are reset, and
        // the preview and overlay are made visible again before the gate reopens.
        InteractiveLivenessApi.stop();
        mCurrentMotionIndex = -1;
        mTipsView.setText(null);

        MediaController.getInstance().release();
        mCameraPreviewView.setVisibility(View.VISIBLE);
        mOverlayView.setVisibility(View.VISIBLE);

        InteractiveLivenessApi.start(null, mDifficulty);
        mStartInputData = true;
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and then the proxy is told the flow was cancelled.
        super.onBackPressed();
        STLiveProxy.getInstance().cancel();
    }

    private OnLivenessListener mLivenessListener = new OnLivenessListener() {
        // Time of the last tip shown. It starts at 0, so the first update always shows.
        private long mLastStatusUpdateTime;

        @Override
        public void onInitialized() {
            mStartInputData = true;
        }

        @Override
        public void onStatusUpdate(int status, FaceOcclusion faceOcclusion, int faceDistance, boolean isFaceLightDark) {
            // Non-zero statuses within 300 ms of the last tip are dropped. For example, a tip
            // shown at 1000 ms followed by status 3 at 1200 ms is skipped, but the same status at
            // 1350 ms is shown. Status 0 is never throttled.
            if (SystemClock.elapsedRealtime() - mLastStatusUpdateTime < 300 && status != 0) {
                return;
            }

            if (faceOcclusion != null && faceOcclusion.isOcclusion()) {

                // Occlusion status 2: covered
                StringBuffer tipsString = new StringBuffer();
                // Only the first covered part is named, checked in the order brow, eye, nose,
                // mouth. If none reports 2, an empty part name is formatted in.
                if (faceOcclusion.getBrowOcclusionStatus() == 2) {
                    tipsString.append(getString(R.string.common_covered_brow));
                } else if (faceOcclusion.getEyeOcclusionStatus() == 2) {
                    tipsString.append(getString(R.string.common_covered_eye));
                } else if (faceOcclusion.getNoseOcclusionStatus() == 2) {
                    tipsString.append(getString(R.string.common_covered_nose));
                } else if (faceOcclusion.getMouthOcclusionStatus() == 2) {
                    tipsString.append(getString(R.string.common_covered_mouth));
                }
                mTipsView.setText(getString(R.string.common_face_covered, tipsString.toString()));
            } else if (isFaceLightDark) {
                mTipsView.setText(R.string.common_face_light_dark_align);
            } else if (faceDistance == -1) {
                mTipsView.setText(R.string.common_face_too_close);
            } else if (faceDistance == 1) {
                mTipsView.setText(R.string.common_face_too_far);
            } else if (status == 0) {
                mTipsView.setText(R.string.common_detecting);
            } else {
                mTipsView.setText(R.string.common_tracking_missed);
            }
            mLastStatusUpdateTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onFailure(ResultCode resultCode, int resultAction, @CloudInternalCode int cloudInternalCode, String additionData, byte[] imageData, List<byte[]> images) {
            // The gate is closed before the failure toast and rebegin, so no frames are fed in
            // between.
            mStartInputData = false;
            onFailDetect(resultCode, cloudInternalCode);
        }

        @Override
        public void onSuccess(int actions, int cloudInternalCode, String additionData, byte[] imageData, List<byte[]> images) {
            mStartInputData = false;
            // Only the first image of the list is kept, copied by the holder, before the proxy
            // callback is confirmed.
            STLivenessImageHolder.setImageData(images.get(0));
            STLiveProxy.getInstance().callBack.confirm();
        }

        @Override
        public void onOnlineCheckBegin() {
            // The gate is closed once the online check begins. When voice is on, prompt audio is
            // released.
            mStartInputData = false;
            if (mIsVoiceOn) {
                MediaController.getInstance().release();
            }
        }

        @Override
        public void onAligned() {
            mTipsView.setText(null);
            // Alignment is done, so the SDK is restarted with the configured motion sequence.
            InteractiveLivenessApi.start(mSequences, mDifficulty);
        }

        @Override
        public void onMotionSet(int motion, int taskSetCount) {
            // motion is an index into mSequences. With {0, 2, 3} and motion 1, id 2 is used, so
            // the yaw description is shown and spoken.
            mCurrentMotionIndex = motion;
            mTipsView.setText(getMotionDescription(mSequences[mCurrentMotionIndex]));

            if (mIsVoiceOn) {
                MediaController.getInstance().playNotice(STLiveMotionLivenessActivity.this, mSequences[mCurrentMotionIndex]);
            }
        }
    };
}
