package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 页面是否已销毁（或正在关闭）
 */
public class ActivityLifeCycleUtil {

    public static boolean isActivityDestory(Context context) {
        if (!(context instanceof Activity)) {
            return context == null;
        }
        Activity activity = (Activity) context;
        return activity.isFinishing() || activity.isDestroyed();
    }
}
