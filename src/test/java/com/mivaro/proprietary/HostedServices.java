package com.mivaro.proprietary;

import android.app.Application;
import android.app.Service;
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
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowService;

/**
 * The host's part for the app's services, as Android does it (Robolectric only records a started or bound
 * service). On the main thread after the call, the service that the manifest finds for the intent is created
 * with its class (onCreate) unless it is running, then it gets the intent: a start its onStartCommand, a bind
 * its onBind, whose binder the connection is told. Robolectric still records the starts. A stop (stopService, or
 * the service's stopSelf of its latest start) ends its start, an unbind of its last connection calls its onUnbind;
 * a service neither started nor bound is destroyed (onDestroy), and a later start or bind creates it again.
 * Taken by {@code @Config(shadows = {HostedServices.class, HostedServices.SelfStop.class})}.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class HostedServices extends ShadowContextImpl {

    /** The services running in each test's application, by component. */
    private static final Map<Application, Map<ComponentName, ServiceController<?>>> RUNNING = new WeakHashMap<>();

    /** The connections bound to running services, with the intent each bound (its component set). */
    private static final Map<ServiceConnection, Intent> BOUND = new WeakHashMap<>();

    /** The started services, with the id of their latest start. */
    private static final Map<Service, Integer> STARTED = new WeakHashMap<>();

    private static int sStartId;

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        ComponentName started = super.startService(service);
        Intent intent = new Intent(service);
        ComponentName name = resolve(intent);
        if (name != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                ServiceController<?> running = running(name, intent);
                STARTED.put(running.get(), ++sStartId);
                running.withIntent(intent).startCommand(0, sStartId);
            });
        }
        return started;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
        Intent intent = new Intent(service);
        ComponentName name = resolve(intent);
        if (name != null) {
            BOUND.put(connection, new Intent(intent).setComponent(name));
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

    @Implementation
    @Override
    protected boolean stopService(Intent service) {
        ComponentName name = resolve(new Intent(service));
        if (name != null) {
            new Handler(Looper.getMainLooper()).post(() -> stop(name, null));
        }
        return super.stopService(service);
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        Intent bound = BOUND.remove(connection);
        if (bound != null) {
            new Handler(Looper.getMainLooper()).post(() -> stop(bound.getComponent(), bound));
        }
    }

    /** A stop (no intent) ends the service's start, an unbind its last binding (onUnbind); then a service neither started nor bound ends. */
    private static void stop(ComponentName name, Intent unbound) {
        Map<ComponentName, ServiceController<?>> running = RUNNING.getOrDefault(RuntimeEnvironment.getApplication(), new HashMap<>());
        ServiceController<?> service = running.get(name);
        boolean bound = BOUND.values().stream().anyMatch(i -> name.equals(i.getComponent()));
        if (service == null || bound && unbound != null) {
            return;
        }
        if (unbound == null) {
            STARTED.remove(service.get());
        } else {
            service.get().onUnbind(unbound);
        }
        if (!bound && !STARTED.containsKey(service.get())) {
            running.remove(name);
            service.destroy();
        }
    }

    /** A service's own stop, stopSelf() or of its latest start, as stopService. */
    @Implements(Service.class)
    public static class SelfStop extends ShadowService {

        @RealObject
        private Service mService;

        @Implementation
        @Override
        protected void stopSelf(int startId) {
            super.stopSelf(startId);
            if (startId < 0 || Integer.valueOf(startId).equals(STARTED.get(mService))) {
                new Handler(Looper.getMainLooper()).post(() -> stop(new ComponentName(mService, mService.getClass()), null));
            }
        }

        @Implementation
        @Override
        protected void stopSelf() {
            stopSelf(-1);
        }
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
