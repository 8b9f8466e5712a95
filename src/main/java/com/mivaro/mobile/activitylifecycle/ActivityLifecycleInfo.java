/*
 * Plain holder that pairs an Activity with the lifecycle stage it just reached; the observable
 * creates one per callback and passes it to observers as the notification argument.
 */
package com.mivaro.mobile.activitylifecycle;

import android.app.Activity;

public class ActivityLifecycleInfo {
    private Activity activity;
    private ActivityLifecycleType lifecycleType;
    /**
     * Stages in callback order; there is no value for saving instance state.
     */
    public enum ActivityLifecycleType{
        CREATE,START,RESUMED,PAUSED,STOP,DESTORY
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public ActivityLifecycleType getLifecycleType() {
        return lifecycleType;
    }

    public void setLifecycleType(ActivityLifecycleType lifecycleType) {
        this.lifecycleType = lifecycleType;
    }
}
