/*
 * Static helpers for pages. They report whether the app has gone to the background or a page is
 * being torn down, open CommonWapActivity with a URL and a title, and open the app's system
 * settings page through the AndroidSystemFactory abstraction.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;
import com.mivaro.mobile.paysdk.kernel.system.AndroidSystemFactory;
import com.mivaro.mobile.paysdk.kernel.wap.CommonWapActivity;

/**
 * <p>Title: ActivityUtil.java</p>
 * <p>Description: 页面工具类</p>
 */

public class ActivityUtil {

    /**
     * 获取app是否后台
     *
     * @return
     */
    public static boolean isAppBackground() {
        // Background is simply the inverse of the shared lifecycle tracker's foreground flag, and
        // the result is logged either way.
        if (ActivityLifecycleCallbackImpl.getInstance().isForeground()) {
            LogUtils.d("isAppBackground", "isAppBackground:" + false);
            return false;
        } else {
            LogUtils.d("isAppBackground", "isAppBackground:" + true);
            return true;
        }
    }

    /**
     * activity销毁判断
     *
     * @param activity
     * @return
     */
    public static boolean isActivityDestory(Activity activity) {
        // A null activity counts as destroyed, and so does one that is finishing, so callers can
        // skip UI work once teardown has begun.
        if (null == activity || activity.isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * 弹窗fragment页面销毁判断
     *
     * @param activity
     * @param fragment
     * @return
     */
    public static boolean isFragmentDestory(Activity activity, Fragment fragment) {
        // The activity check runs first and short-circuits, so the fragment is asked about
        // detachment only while its activity is still alive.
        return isActivityDestory(activity) || fragment.isDetached();
    }

    /**
     * 页面路由（帮助中心）
     * @param activity
     * @param url
     */
    public static void RouteToH5(Activity activity,String url){
        // The title is fixed to the help-centre text; the three-argument overload takes any other
        // title.
        Intent intent = new Intent(activity, CommonWapActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("defTitle", "帮助中心");
        activity.startActivity(intent);
    }

    /**
     * 页面路由H5
     * @param activity
     * @param url
     * @param title
     */
    public static void RouteToH5(Activity activity,String url,String title){
        Intent intent = new Intent(activity, CommonWapActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("defTitle", title);
        activity.startActivity(intent);
    }

    /**
     * 跳转系统应用声明页面
     * @param activity
     */
    public static void jumpToSysAppDetail(Activity activity){
        AndroidSystemFactory.findAndroidSystem().jumpToSettings(activity);
    }
}
