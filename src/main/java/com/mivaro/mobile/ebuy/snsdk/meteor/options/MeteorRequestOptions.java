package com.mivaro.mobile.ebuy.snsdk.meteor.options;

/**
 * Size the image is decoded at: override(n) with n &gt; 0 scales it down to about n pixels on its
 * larger side; any other value keeps the original size.
 */
public class MeteorRequestOptions {

    private int mOverrideSize;

    public static MeteorRequestOptions of() {
        return new MeteorRequestOptions();
    }

    public MeteorRequestOptions override(int size) {
        mOverrideSize = size;
        return this;
    }

    public int getOverrideSize() {
        return mOverrideSize;
    }
}
