// Stand-in for flutter_boost's FlutterBoost (com.idlefish.flutterboost). setup makes the one shared
// (stand-in) FlutterEngine, hands it to the app's callback, keeps the delegate, and follows the
// activities of the application to answer currentActivity.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    private static final String TAG = "FlutterBoost";
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private Application application;
    private FlutterEngine engine;
    private FlutterBoostDelegate delegate;
    private Activity topActivity;

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback, FlutterBoostSetupOptions options) {
        this.delegate = delegate;
        // one engine per application (a new application, as in each Robolectric test, gets a new one)
        if (engine == null || this.application != application) {
            this.application = application;
            engine = new FlutterEngine(application);
            topActivity = null;
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        if (options != null && options.isDebugLoggingEnabled()) {
            Log.d(TAG, "setup done, engine ready");
        }
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    /** The shared engine; null before setup. */
    public FlutterEngine getEngine() {
        return engine;
    }

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }

    /** The activity most recently created or resumed and not yet destroyed; null when there is none. */
    public Activity currentActivity() {
        return topActivity;
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            topActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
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

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (topActivity == activity) {
                topActivity = null;
            }
        }
    }
}
