package com.mivaro.mobile.activitylifecycle;

import java.util.Observer;

/**
 * A module that watches the activities' life: ActivityLifecycleObservable hands it an
 * ActivityLifecycleInfo on each change.
 */
public interface ActivityLifecycleObserver extends Observer {
}
