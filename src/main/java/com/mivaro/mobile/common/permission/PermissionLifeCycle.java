package com.mivaro.mobile.common.permission;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Waits for the given activity to come back to the front (e.g. from the system settings page),
 * tells the listener once and unregisters itself; it also goes when the activity is destroyed.
 */
public class PermissionLifeCycle implements Application.ActivityLifecycleCallbacks {

    public interface OnActivityResumeListener {
        void onActivityOnResume(Activity resumeActivity);
    }

    private final Activity mActivity;
    private final OnActivityResumeListener mListener;

    public PermissionLifeCycle(Activity activity, OnActivityResumeListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != mActivity) {
            return;
        }
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        if (mListener != null) {
            mListener.onActivityOnResume(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == mActivity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
