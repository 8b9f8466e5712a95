package com.mivaro.mobile.manager.vi;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen figures the view sizing works from. Design sizes are given for a screen 720 px wide
 * (ViSettingConstants.HIFI_WIDTH), so mWidthScale is 1.5 on a 1080 px wide screen.
 */
final class ViDataDelivery {
    int mScreenWidth;
    int mScreenHeight;
    double mWidthScale;
    float mDensity;
    float mScaledDensity;

    void init(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        mDensity = metrics.density;
        mScaledDensity = metrics.scaledDensity;
        mWidthScale = mScreenWidth / ViSettingConstants.HIFI_WIDTH;
    }
}
