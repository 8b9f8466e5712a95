// Stand-in for the maker's event bus (com.mivaro.event), an event bus whose subscribers receive
// events in public one-argument methods named onSuningEvent (on the posting thread) or
// onSuningEventMainThread (on the main thread). A subscriber gets every event whose class is
// assignable to the method's parameter type. Sticky events are kept (the last one per class) and
// handed to subscribers registered with registerSticky.
package com.mivaro.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static final String METHOD_NAME = "onSuningEvent";
    private static final String MAIN_THREAD_SUFFIX = "MainThread";
    private static volatile EventBus defaultInstance;

    private final Map<Object, Integer> subscribers = new LinkedHashMap<>();
    private final Map<Class<?>, Object> stickyEvents = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void register(Object subscriber) {
        register(subscriber, 0, false);
    }

    public void registerSticky(Object subscriber) {
        register(subscriber, 0, true);
    }

    public void registerSticky(Object subscriber, int priority) {
        register(subscriber, priority, true);
    }

    private void register(Object subscriber, int priority, boolean sticky) {
        List<Object> stickies;
        synchronized (this) {
            if (subscribers.containsKey(subscriber)) {
                throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered");
            }
            // a higher priority is told first
            Map<Object, Integer> ordered = new LinkedHashMap<>();
            boolean placed = false;
            for (Map.Entry<Object, Integer> entry : subscribers.entrySet()) {
                if (!placed && priority > entry.getValue()) {
                    ordered.put(subscriber, priority);
                    placed = true;
                }
                ordered.put(entry.getKey(), entry.getValue());
            }
            if (!placed) {
                ordered.put(subscriber, priority);
            }
            subscribers.clear();
            subscribers.putAll(ordered);
            stickies = sticky ? new ArrayList<>(stickyEvents.values()) : new ArrayList<>();
        }
        for (Object event : stickies) {
            deliver(subscriber, event);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers.keySet());
        }
        for (Object subscriber : targets) {
            deliver(subscriber, event);
        }
    }

    public void postSticky(Object event) {
        synchronized (this) {
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getStickyEvent(Class<T> eventType) {
        return (T) stickyEvents.get(eventType);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T removeStickyEvent(Class<T> eventType) {
        return (T) stickyEvents.remove(eventType);
    }

    public synchronized boolean removeStickyEvent(Object event) {
        Object current = stickyEvents.get(event.getClass());
        if (event.equals(current)) {
            stickyEvents.remove(event.getClass());
            return true;
        }
        return false;
    }

    public synchronized void removeAllStickyEvents() {
        stickyEvents.clear();
    }

    private void deliver(final Object subscriber, final Object event) {
        for (final Method method : subscriber.getClass().getMethods()) {
            String name = method.getName();
            Class<?>[] params = method.getParameterTypes();
            if (!name.startsWith(METHOD_NAME) || params.length != 1 || Modifier.isStatic(method.getModifiers())
                    || !params[0].isInstance(event)) {
                continue;
            }
            if (name.equals(METHOD_NAME)) {
                invoke(method, subscriber, event);
            } else if (name.equals(METHOD_NAME + MAIN_THREAD_SUFFIX)) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    invoke(method, subscriber, event);
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(method, subscriber, event);
                        }
                    });
                }
            }
        }
    }

    private static void invoke(Method method, Object subscriber, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        }
    }
}
