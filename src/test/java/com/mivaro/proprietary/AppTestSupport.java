package com.mivaro.proprietary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Set-up that the app's start needs under Robolectric: the process lifecycle provider that the
 * manifest names (Robolectric starts no provider), and the network state.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Also starts the backend stand-in (stubs/server) before the app builds its HTTP client, so that
     * the client trusts the stand-in's certificate for the rest of the test run. Each test is a new
     * process for the app: no activity or Context of an earlier test stays in its singletons.
     */
    public static void startProviders() {
        try {
            server.BackendStandIn.start();
            java.lang.reflect.Field stack = com.mivaro.proprietary.common.manager.ActManager.class.getDeclaredField("activityStack");
            stack.setAccessible(true);
            if (stack.get(null) != null) {
                ((java.util.List<?>) stack.get(null)).clear();
            }
            // the login controller keeps the first Context it was given, an earlier test's
            java.lang.reflect.Field login = com.mivaro.proprietary.ui.login.presenter.LoginController.class.getDeclaredField("mLoginController");
            login.setAccessible(true);
            login.set(null, null);
            // and the local broadcasts would still reach the receivers of earlier tests' screens
            java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            // the app's manager keeps the first application it was given (its cache folder: ProprietaryConfig.cachePath)
            java.lang.reflect.Field manager = com.mivaro.proprietary.common.manager.AppManager.class.getDeclaredField("instance");
            manager.setAccessible(true);
            manager.set(null, null);
            // as would the EventBus subscribers of earlier tests' screens
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // and the process's lifecycle would count the started screens of earlier tests (the app is not started yet)
            java.lang.reflect.Method owner = androidx.lifecycle.ProcessLifecycleOwner.class.getMethod("get");
            for (String counted : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
                java.lang.reflect.Field field = androidx.lifecycle.ProcessLifecycleOwner.class.getDeclaredField(counted);
                field.setAccessible(true);
                field.set(owner.invoke(null), counted.endsWith("Sent") ? (Object) true : (Object) 0);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.mivaro.proprietary.lifecycle-process");
    }

    /** No active network: the app takes its offline paths. */
    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
