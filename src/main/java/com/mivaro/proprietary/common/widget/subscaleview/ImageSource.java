package com.mivaro.proprietary.common.widget.subscaleview;

import android.net.Uri;

/**
 * 功能：SubsamplingScaleImageView 要显示的图片来源
 */
public final class ImageSource {

    private final Uri mUri;

    private ImageSource(Uri uri) {
        mUri = uri;
    }

    public static ImageSource uri(Uri uri) {
        return new ImageSource(uri);
    }

    Uri getUri() {
        return mUri;
    }
}
