package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 统计处于前台的页面数，用于判断应用是否在前台
 */
public class ActivityLifecycleCallbackImpl implements Application.ActivityLifecycleCallbacks {

    private static final ActivityLifecycleCallbackImpl instance = new ActivityLifecycleCallbackImpl();

    private int mStartedCount;

    public static ActivityLifecycleCallbackImpl getInstance() {
        return instance;
    }

    public boolean isForeground() {
        return mStartedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStartedCount > 0) {
            mStartedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
