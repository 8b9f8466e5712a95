/*
 * Sizes views and text against a design 720 pixels wide, scaling each value by the current screen
 * width in pixels. init720pDimens passes design values through initXDimens, which maps -1 to
 * match_parent, -2 to wrap_content and anything else to a fraction of 720. initWidgetDimens then
 * turns those fractions into layout params. Heights are scaled by the screen width too, so
 * proportions follow the design.
 */
package com.mivaro.mobile.ebuy.pickuppoint.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.mivaro.mobile.module.BaseModule;

public class PickUpWidthUtil {

    public static void init720pDimens(Context context, View v, float x, float y) {
        if (v != null) {
            initXDimens(context, v, x, y);
        }
    }


    private static void initXDimens(Context context, View v, float x, float y) {
        // The windows of plus or minus 0.1 catch -1 and -2 as markers, and -0.5 and -1.5 fall
        // inside the ranges initWidgetDimens tests. For example, 360 becomes 0.5, while -300
        // becomes about -0.417, which initWidgetDimens also treats as match_parent.
        if (x < -0.9f && x > -1.1f) {
            x = -0.5f;
        } else if (x < -1.9f && x > -2.1f) {
            x = -1.5f;
        } else {
            x = x * 1.0f / 720;
        }
        if (y < -0.9f && y > -1.1f) {
            y = -0.5f;
        } else if (y < -1.9f && y > -2.1f) {
            y = -1.5f;
        } else {
            y = y * 1.0f / 720;
        }

        initWidgetDimens(context, v, x, y);
    }

    private static void initWidgetDimens(Context context, View v, float x, float y) {

        // A fraction between -1.1 and 0 means match_parent and anything below -1.1 means
        // wrap_content; with a null context that dimension is left unchanged. Example: 0.5 on a
        // screen 1080 pixels wide gives 540 px.
        if (x < 0.0f && x > -1.1f) {
            v.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        } else if (x < -1.1f) {
            v.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
        } else {
            if (context != null) {
                int newXW = (int) (getScreenWidth(context) * x + 0.5f);
                v.getLayoutParams().width = newXW;
            }
        }
        if (y < 0.0f && y > -1.1f) {
            v.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        } else if (y < -1.1f) {
            v.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        } else {
            if (context != null) {
                int newYH = (int) (getScreenWidth(context) * y + 0.5f);
                v.getLayoutParams().height = newYH;
            }
        }
        // Setting the params again, rather than only changing their fields, makes the view lay
        // itself out again.
        v.setLayoutParams(v.getLayoutParams());
    }

    /**
     * 获取屏幕宽度(单位:px)
     *
     * @return
     */
    private static float getScreenWidth(Context mContext) {

        // A null context falls back to the application context.
        return (mContext == null ? BaseModule.getApplication().getApplicationContext() : mContext).getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp转px
     *
     * @param dpValue
     * @return int
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * @param context
     * @param px      节点作为720为标准的像素
     * @return 返回以720px为标准尺, 节点在当前手机分辨率中的像素
     */
    public static int get720Width(Context context, double px) {

        if (px == 0) {
            return 0;
        }
        // Example: 28 design pixels on a screen 1080 pixels wide give (1080 × 28) / 720 + 0.5,
        // which is cast to 42.
        double width = getScreenWidth(context);
        return (int) ((width * px) / 720 + 0.5);
    }

    /**
     * 根据720*1280fpx设置字体大小
     *
     * @param context
     * @param text    TextView
     * @param fpx     字体或者其他要显示的文字大小
     */
    public static void setTextViewSize(Context context, TextView text, double fpx) {

        if (context == null || text == null) {
            return;
        }

        if (fpx <= 0) {
            return;
        }
        int font = get720Width(context, fpx);
        // The size is set in raw pixels, so it follows the screen width and not the user's font
        // scale.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, font);
    }

}
