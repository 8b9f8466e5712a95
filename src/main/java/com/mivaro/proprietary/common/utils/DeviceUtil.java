package com.mivaro.proprietary.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 功能：设备信息（屏幕、型号、版本）与拨号
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** 屏幕宽度，像素 */
    public static int getWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕密度（1dp 的像素数） */
    public static float getScreenDensity() {
        return metrics().density;
    }

    public static int getScreenDpi() {
        return metrics().densityDpi;
    }

    public static int dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("DeviceUtil", e.toString());
            return "";
        }
    }

    public static int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /** 设备标识（ANDROID_ID），取不到时为空串 */
    @SuppressLint("HardwareIds")
    public static String getOdin(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 打开拨号盘；号码可带或不带 "tel:" 前缀。
     */
    public static void actionDialPhone(Context context, String phone) {
        String uri = phone.startsWith("tel:") ? phone : "tel:" + phone;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 弹窗位置：锚点下方能放下弹窗时放在其下方，否则放在其上方；返回 {x, y}（屏幕坐标）。
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popHeight = contentView.getMeasuredHeight();
        int popWidth = contentView.getMeasuredWidth();
        boolean showUp = metrics().heightPixels - anchorLoc[1] - anchorHeight < popHeight;
        int[] pos = new int[2];
        pos[0] = getWidth() - popWidth;
        pos[1] = showUp ? anchorLoc[1] - popHeight : anchorLoc[1] + anchorHeight;
        return pos;
    }
}
