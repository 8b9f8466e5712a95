package com.mivaro.mobile.components.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes given in pixels of a 720 px wide design, scaled to the width of the current screen.
 * Negative sizes are layout constants (match/wrap) and are kept as they are.
 */
public class DimensioUiUtils {

    private static final float DESIGN_WIDTH = 720f;

    public static int genScaleXDimens(Context context, float designPx) {
        if (designPx < 0) {
            return (int) designPx;
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return Math.round(designPx * screenWidth / DESIGN_WIDTH);
    }

    public static void init720pDimens(Context context, View view, float width, float height) {
        if (context == null || view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(genScaleXDimens(context, width), genScaleXDimens(context, height));
        } else {
            params.width = genScaleXDimens(context, width);
            params.height = genScaleXDimens(context, height);
        }
        view.setLayoutParams(params);
    }
}
