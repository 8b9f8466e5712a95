package com.mivaro.proprietary.common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 功能：按 ARouter 路径打开页面（路径见 RouterPageConstant）
 */
public class ARouterUtils {

    private ARouterUtils() {
    }

    public static void navigation(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    /** bundle 为 null 时不带参数 */
    public static void navigation(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /** 以 requestCode 打开，结果回到 activity 的 onActivityResult */
    public static void navigation(String path, Bundle bundle, Activity activity, int requestCode) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }

    /** 把 @Autowired 字段从启动的 Intent 里取出 */
    public static void injectActivity(Object target) {
        ARouter.getInstance().inject(target);
    }
}
