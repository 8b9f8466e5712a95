package com.mivaro.mobile.yunxin.view.zoom;

import android.view.View;

/**
 * Touch handling of a PhotoView: a tap on the photo is reported with its place in the photo
 * (0..1 of width and height).
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
