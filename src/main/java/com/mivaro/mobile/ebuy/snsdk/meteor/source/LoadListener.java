package com.mivaro.mobile.ebuy.snsdk.meteor.source;

import android.view.View;

/**
 * Told on the main thread when an image load ends, with the target view (null when none was
 * given) and the result; a failed load gives an ImageInfo without bitmap.
 */
public interface LoadListener {

    void onLoadCompleted(View view, ImageInfo imageInfo);
}
