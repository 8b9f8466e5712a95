package com.mivaro.mobile.yunxin.common.utils;

import android.view.View;

/**
 * View helpers of the IM screens.
 */
public class YXViewUtils {

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
