/*
 * Static holder for the success image; the setter stores a copy, unaffected by later changes to
 * the caller's array.
 */
package com.sensetime.liveness.motion;

import java.util.Arrays;

public final class STLivenessImageHolder {
    private static byte[] mImageData;

    public static byte[] getImageData() {
        return mImageData;
    }

    static void setImageData(byte[] imageData) {
        mImageData = Arrays.copyOf(imageData, imageData.length);
    }
}
