/*
 * Makes YXGifDrawable instances from a raw resource id and switches the target view to a software
 * layer first.
 */
package com.mivaro.mobile.yunxin.common.view.gif;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Description: GIF加载解析工具类
 */

public class YXGifUtils {

    /**
     * 加载GIF动图
     */
    public static void loadGif(View view, int id) {
        // Null views and non-positive ids are rejected before the view is touched.
        if (view == null || id <= 0) {
            return;
        }
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Attaches the drawable as the view's background.
        view.setBackgroundDrawable(new YXGifDrawable(view.getContext(), id));
    }

    /**
     * 加载GIF动图
     */
    public static Drawable createDrawable(View view, int id) {
        if (view == null || id <= 0) {
            return null;
        }
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Unlike loadGif, the drawable is not attached to the view; the caller decides where it
        // goes.
        return new YXGifDrawable(view.getContext(), id);
    }
}
