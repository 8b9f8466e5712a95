package com.mivaro.mobile.ebuy.snsdk.meteor.source;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Result of an image load: the decoded bitmap and a drawable of it, or nothing when it failed.
 */
public class ImageInfo {

    private final Bitmap mBitmap;
    private final Drawable mDrawable;

    public ImageInfo(Bitmap bitmap, Drawable drawable) {
        mBitmap = bitmap;
        mDrawable = drawable;
    }

    public boolean isLoadSuccess() {
        return mBitmap != null;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public int getWidth() {
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }

    public int getHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight();
    }
}
