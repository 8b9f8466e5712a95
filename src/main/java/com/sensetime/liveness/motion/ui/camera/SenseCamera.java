package com.sensetime.liveness.motion.ui.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;

import java.io.IOException;
import java.util.List;

/**
 * The device camera of the liveness check: opens the camera facing the asked side, picks the
 * supported preview size closest to the asked one and hands every NV21 preview frame to the
 * frame callback.
 */
public class SenseCamera {

    private static final String TAG = "SenseCamera";

    private final Context mContext;
    private final int mFacing;
    private final int mRequestedWidth;
    private final int mRequestedHeight;

    private Camera mCamera;
    private Size mPreviewSize;
    private int mRotationDegrees;
    private Camera.PreviewCallback mPreviewCallback;

    private SenseCamera(Builder builder) {
        mContext = builder.mContext;
        mFacing = builder.mFacing;
        mRequestedWidth = builder.mWidth;
        mRequestedHeight = builder.mHeight;
    }

    public void setOnPreviewFrameCallback(Camera.PreviewCallback callback) {
        mPreviewCallback = callback;
        if (mCamera != null) {
            mCamera.setPreviewCallback(callback);
        }
    }

    /**
     * Opens the camera and starts the preview on the surface; false when no camera can be opened.
     */
    public boolean start(SurfaceHolder holder) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(holder);
                mCamera.setPreviewCallback(mPreviewCallback);
                mCamera.startPreview();
                return true;
            } catch (IOException | RuntimeException e) {
                SuningLog.e(TAG, "camera restart failed: " + e);
                release();
            }
        }
        int id = findCamera();
        try {
            mCamera = Camera.open(id);
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                mPreviewSize = new Size(size.width, size.height);
            } else {
                mPreviewSize = new Size(mRequestedWidth, mRequestedHeight);
            }
            mCamera.setParameters(parameters);
            mRotationDegrees = rotation(id);
            mCamera.setDisplayOrientation(mRotationDegrees);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(mPreviewCallback);
            mCamera.startPreview();
            return true;
        } catch (IOException | RuntimeException e) {
            SuningLog.e(TAG, "camera start failed: " + e);
            release();
            return false;
        }
    }

    public void stop() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
        }
    }

    public void release() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Size of the preview frames as the camera delivers them (the asked size until started).
     */
    public Size getPreviewSize() {
        return mPreviewSize != null ? mPreviewSize : new Size(mRequestedWidth, mRequestedHeight);
    }

    /**
     * Clockwise turn of the frames relative to the screen.
     */
    public int getRotationDegrees() {
        return mRotationDegrees;
    }

    private int findCamera() {
        int wanted = mFacing == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return 0;
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - mRequestedWidth) + Math.abs(size.height - mRequestedHeight);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private int rotation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public static class Builder {
        private final Context mContext;
        private int mFacing;
        private int mWidth = 640;
        private int mHeight = 480;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * @param facing 1 for the front camera, 0 for the back one
         */
        public Builder setFacing(int facing) {
            mFacing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public SenseCamera build() {
            return new SenseCamera(this);
        }
    }
}
