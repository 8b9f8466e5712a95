package com.mivaro.proprietary.common.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * 功能：页面置灰（纪念日等）：视图以去饱和的图层绘制
 */
public class GrayManager {

    private static GrayManager instance;

    private GrayManager() {
    }

    public static GrayManager getInstance() {
        if (instance == null) {
            instance = new GrayManager();
        }
        return instance;
    }

    public void setLayerGrayType(View view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
