// Stand-in for the camera manager of the zxing scan code in the net library (com.valvavex.net.cn.zxing.camera),
// which the first commit does not hold. The camera itself is a device: the scan screen opens it. Of the
// manager, the decoder only asks for the luminance source of a preview frame: here the whole frame (its Y plane),
// as zxing's own PlanarYUVLuminanceSource (com.google.zxing:core) reads it.
package com.valvavex.net.cn.zxing.camera;

import com.google.zxing.PlanarYUVLuminanceSource;

public final class CameraManager {

    private static final CameraManager sCameraManager = new CameraManager();

    private CameraManager() {
    }

    public static CameraManager get() {
        return sCameraManager;
    }

    /** The luminance of a frame (YUV, Y plane first) of the given size, uncropped. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
