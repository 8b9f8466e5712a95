package com.mivaro.mobile.share.util;

import android.content.Context;
import android.view.View;

import com.mivaro.mobile.components.utils.DimensioUiUtils;

/**
 * Sizes of the share screens: dp to pixels, and sizes of the 720 px wide design.
 */
public class DimenUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void init720pDimens(Context context, View view, int width, int height) {
        DimensioUiUtils.init720pDimens(context, view, width, height);
    }
}
