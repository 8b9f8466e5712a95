package com.mivaro.mobile.yunxin.common.utils;

import android.app.Activity;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.permission.SNPermissionCallBack;
import com.mivaro.mobile.permission.SNPermissionHelper;

/**
 * Permission requests of the IM screens, through the app's SNPermissionHelper.
 */
public class YXPermissionUtils {

    public abstract static class YunXinPermissionCallback extends SNPermissionCallBack {
    }

    public static void startCheckPermission(Activity activity, String[] permissions, int moduleCode, YunXinPermissionCallback callback) {
        try {
            new SNPermissionHelper(activity).startCheckPermission(permissions, moduleCode, callback);
        } catch (Exception e) {
            SuningLog.e("YXPermissionUtils", e);
        }
    }
}
