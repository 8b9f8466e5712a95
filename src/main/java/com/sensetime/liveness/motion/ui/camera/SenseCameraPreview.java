package com.sensetime.liveness.motion.ui.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;

/**
 * Shows the camera preview and maps places on the view to places on the (upright) camera
 * picture, which is what the liveness SDK is given.
 */
public class SenseCameraPreview extends FrameLayout implements SurfaceHolder.Callback {

    private final SurfaceView mSurfaceView;
    private SenseCamera mCamera;
    private boolean mSurfaceReady;
    private boolean mStartRequested;

    public SenseCameraPreview(Context context) {
        this(context, null);
    }

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start(SenseCamera camera) {
        mCamera = camera;
        mStartRequested = true;
        startIfReady();
    }

    public void stop() {
        mStartRequested = false;
        if (mCamera != null) {
            mCamera.stop();
        }
    }

    public void release() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    private void startIfReady() {
        if (mStartRequested && mSurfaceReady && mCamera != null) {
            mCamera.start(mSurfaceView.getHolder());
        }
    }

    /**
     * Width and height of the camera picture turned upright.
     */
    private float[] scale() {
        if (mCamera == null || getWidth() == 0 || getHeight() == 0) {
            return new float[]{1f, 1f};
        }
        Size size = mCamera.getPreviewSize();
        boolean turned = mCamera.getRotationDegrees() % 180 != 0;
        float pictureWidth = turned ? size.getHeight() : size.getWidth();
        float pictureHeight = turned ? size.getWidth() : size.getHeight();
        return new float[]{pictureWidth / getWidth(), pictureHeight / getHeight()};
    }

    public Rect convertViewRectToPicture(Rect rect) {
        float[] s = scale();
        return new Rect((int) (rect.left * s[0]), (int) (rect.top * s[1]), (int) (rect.right * s[0]), (int) (rect.bottom * s[1]));
    }

    public BoundInfo convertBoundInfoToPicture(BoundInfo bound) {
        float[] s = scale();
        return new BoundInfo((int) (bound.getX() * s[0]), (int) (bound.getY() * s[1]), (int) (bound.getRadius() * s[0]));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startIfReady();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
    }
}
