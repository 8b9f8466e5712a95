/*
 * Tests for the camera permission: it asks for the runtime grant state on API 23 and later and
 * returns true on older versions.
 */
package com.mivaro.mobile.permission.checker;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/**
 * Description: 相机权限测试
 */
@SuppressWarnings("deprecation")
class CameraTest implements PermissionTest {
    private Context mContext;

    CameraTest(Context context) {
        mContext = context;
    }

    @Override
    public boolean test() throws Throwable {
        // Runtime grants exist only from API 23, so below that no check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * A preview callback that does nothing with the frames it receives.
     */
    private static final Camera.PreviewCallback PREVIEW_CALLBACK = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {

        }
    };
}
