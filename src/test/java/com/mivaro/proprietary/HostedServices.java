package com.mivaro.proprietary;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's part for the app's services, as Android does it (Robolectric only records a started or bound
 * service). On the main thread after the call, the service that the manifest finds for the intent is created
 * with its class (onCreate) unless it is running, then it gets the intent: a start its onStartCommand, a bind
 * its onBind, whose binder the connection is told. Robolectric still records the starts.
 * Taken by {@code @Config(shadows = HostedServices.class)}.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class HostedServices extends ShadowContextImpl {

    /** The services running in each test's application, by component. */
    private static final Map<Application, Map<ComponentName, ServiceController<?>>> RUNNING = new WeakHashMap<>();

    private static int sStartId;

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        ComponentName started = super.startService(service);
        Intent intent = new Intent(service);
        ComponentName name = resolve(intent);
        if (name != null) {
            new Handler(Looper.getMainLooper()).post(() -> running(name, intent).withIntent(intent).startCommand(0, ++sStartId));
        }
        return started;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
        Intent intent = new Intent(service);
        ComponentName name = resolve(intent);
        if (name != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                IBinder binder = running(name, intent).get().onBind(intent);
                if (binder != null) {
                    connection.onServiceConnected(name, binder);
                } else {
                    connection.onNullBinding(name);
                }
            });
        }
        return name != null;
    }

    /** The app's service that the intent names, or null (Android starts none). */
    private static ComponentName resolve(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo found = app.getPackageManager().resolveService(intent, 0);
        return found == null || !app.getPackageName().equals(found.serviceInfo.packageName) ? null
                : new ComponentName(found.serviceInfo.packageName, found.serviceInfo.name);
    }

    private static ServiceController<?> running(ComponentName name, Intent intent) {
        return RUNNING.computeIfAbsent(RuntimeEnvironment.getApplication(), app -> new HashMap<>()).computeIfAbsent(name, n -> {
            try {
                return Robolectric.buildService(Class.forName(n.getClassName()).asSubclass(android.app.Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
