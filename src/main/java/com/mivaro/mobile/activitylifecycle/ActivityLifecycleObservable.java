/*
 * Turns Application activity lifecycle callbacks into java.util.Observable notifications. Every
 * callback except saving instance state builds a fresh ActivityLifecycleInfo holding the activity
 * and its stage, then broadcasts it to the registered Observers. Observers receive the info object
 * as the second argument of update and can switch on its lifecycle type.
 */
package com.mivaro.mobile.activitylifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Observable;

public class ActivityLifecycleObservable extends Observable implements  Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        updateActivityLifecycle(activity, ActivityLifecycleInfo.ActivityLifecycleType.CREATE);
    }
    @Override
    public void onActivityStarted(Activity activity) {
        updateActivityLifecycle(activity, ActivityLifecycleInfo.ActivityLifecycleType.START);
    }
    @Override
    public void onActivityResumed(Activity activity) {
        updateActivityLifecycle(activity, ActivityLifecycleInfo.ActivityLifecycleType.RESUMED);
    }
    @Override
    public void onActivityPaused(Activity activity) {
        updateActivityLifecycle(activity, ActivityLifecycleInfo.ActivityLifecycleType.PAUSED);
    }
    @Override
    public void onActivityStopped(Activity activity) {
        updateActivityLifecycle(activity, ActivityLifecycleInfo.ActivityLifecycleType.STOP);
    }

    /**
     * Saving state is not reported, so observers never see an event for it.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        updateActivityLifecycle(activity, ActivityLifecycleInfo.ActivityLifecycleType.DESTORY);
    }


    private void updateActivityLifecycle(Activity activity, ActivityLifecycleInfo.ActivityLifecycleType lifecycleType) {
        ActivityLifecycleInfo activityLifecycleInfo = new ActivityLifecycleInfo();
        activityLifecycleInfo.setActivity(activity);
        activityLifecycleInfo.setLifecycleType(lifecycleType);
        // Observable.notifyObservers does nothing unless the changed flag is set, so it must be
        // set first; notifying clears the flag again, which is why each event sets it anew.
        setChanged();
        notifyObservers(activityLifecycleInfo);
    }
}
