package com.mivaro.mobile.ebuy.snsdk.meteor.options;

import android.view.View;

/**
 * Where and how big to show a loaded image, and the placeholder shown meanwhile.
 */
public class LoadOptions {

    public final View target;
    public final int width;
    public final int height;
    public final int placeholderResId;

    private LoadOptions(View target, int width, int height, int placeholderResId) {
        this.target = target;
        this.width = width;
        this.height = height;
        this.placeholderResId = placeholderResId;
    }

    public static LoadOptions with(View target, int width, int height, int placeholderResId) {
        return new LoadOptions(target, width, height, placeholderResId);
    }
}
