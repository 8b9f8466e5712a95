package com.mivaro.mmds;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ListView;

import com.mivaro.mmds.handle.DefaultOnHierarchyChangeListener;
import com.mivaro.mmds.handle.DefaultOnItemTouchListener;
import com.mivaro.mmds.handle.DefaultOnTouchListener;
import com.mivaro.mmds.handle.InputMethodManagerServiceHandler;
import com.mivaro.mmds.handle.OnClickHandler;
import com.mivaro.mmds.handle.OnItemClickHandler;
import com.mivaro.mmds.handle.OnTouchHandler;
import com.mivaro.mmds.hook.HierarchyChangeHook;
import com.mivaro.mmds.hook.ViewArrayList;
import com.mivaro.mmds.hook.util.FieldUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Reflection hooks that wrap a view's registered listeners in dynamic proxies, plus matching
 * methods that put the original listeners back.
 */
public class HookUtils {

    /**
     * What value of HookHandler messages that attach the item-touch listener to a RecyclerView
     * queued by hookRecyclerView.
     */
    private static final int MSG_HOOK_RECYCLERVIEW = 100;

    /**
     * RecyclerViews waiting for, or holding, the touch hook. Keys are activity class string plus
     * view hash code. Every access holds the HookUtils.class lock.
     */
    private static Map<String, RecyclerView> mRecyclerViews = new HashMap<>();
    /**
     * Bound to the main looper, so the item-touch listener is always added on the UI thread,
     * whatever thread called hookRecyclerView.
     */
    private static HookHandler mainHandler = new HookHandler(Looper.getMainLooper());

    /**
     * hook OnClickListener
     */
    public static OnClickListener hookClickListener(View view) {
        // Returns the listener that was replaced, so the caller can restore it later. Returns null
        // if there is no listener, it is already a proxy, or any reflection step fails.
        try {
            Method m = View.class.getDeclaredMethod("getListenerInfo");
            m.setAccessible(true);
            Object listenerInfo = m.invoke(view);
            // getListenerInfo may return null when no listener of any kind was ever set, so that
            // case hooks nothing.
            if (listenerInfo != null) {
                Field f = listenerInfo.getClass().getDeclaredField
                        ("mOnClickListener");
                f.setAccessible(true);
                OnClickListener oclickListener = (OnClickListener) f.get(listenerInfo);
                // Skipping proxy classes keeps a second call from wrapping the proxy again.
                if (oclickListener != null && !Proxy.isProxyClass(oclickListener.getClass())) {
                    OnClickListener newOnClickListener = (OnClickListener) Proxy.newProxyInstance(
                            Thread.currentThread().getContextClassLoader(),
                            new Class[]{OnClickListener.class}, new OnClickHandler(oclickListener));
                    f.set(listenerInfo, newOnClickListener);
                    return oclickListener;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Writes the given listener back only while the field holds a Proxy. Passing null clears the
     * click listener.
     */
    public static void reduceOnClickListenerHook(View view, OnClickListener originOnClickListener) {
        try {
            Method m = View.class.getDeclaredMethod("getListenerInfo");
            m.setAccessible(true);
            Object listenerInfo = m.invoke(view);
            if (listenerInfo != null) {
                Field f = listenerInfo.getClass().getDeclaredField
                        ("mOnClickListener");
                f.setAccessible(true);
                OnClickListener oclickListener = (OnClickListener) f.get(listenerInfo);
                if (oclickListener != null && (oclickListener instanceof Proxy)) {
                    f.set(listenerInfo, originOnClickListener);
                }
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException | NoSuchFieldException e) {

        }
    }

    /**
     * Unlike the click hook, a missing touch listener is replaced by a DefaultOnTouchListener and
     * wrapped. So the returned value may be that new default, not something the app set.
     */
    public static OnTouchListener hookTouchListener(View view) {
        try {
            Method m = View.class.getDeclaredMethod("getListenerInfo");
            m.setAccessible(true);
            Object listenerInfo = m.invoke(view);
            if (listenerInfo != null) {
                Field f = listenerInfo.getClass().getDeclaredField
                        ("mOnTouchListener");
                f.setAccessible(true);
                OnTouchListener ontouchListener = (OnTouchListener) f.get(listenerInfo);
                if (ontouchListener == null) {
                    ontouchListener = new DefaultOnTouchListener();
                }
                if (!Proxy.isProxyClass(ontouchListener.getClass())) {
                    OnTouchListener newOnTouchListener = (OnTouchListener) Proxy.newProxyInstance(
                            Thread.currentThread().getContextClassLoader(),
                            new Class[]{OnTouchListener.class}, new OnTouchHandler(ontouchListener));
                    f.set(listenerInfo, newOnTouchListener);
                    return ontouchListener;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Restores only while the field holds a Proxy. Passing null leaves the view with no touch
     * listener.
     */
    public static void reduceOnTouchListener(View view, OnTouchListener onTouchListener) {

        try {
            Method m = View.class.getDeclaredMethod("getListenerInfo");
            m.setAccessible(true);
            Object listenerInfo = m.invoke(view);
            if (listenerInfo != null) {
                Field f = listenerInfo.getClass().getDeclaredField
                        ("mOnTouchListener");
                f.setAccessible(true);
                OnTouchListener ontouchListener = (OnTouchListener) f.get(listenerInfo);
                if (ontouchListener != null && (ontouchListener instanceof Proxy)) {
                    f.set(listenerInfo, onTouchListener);
                }
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException | NoSuchFieldException e) {
        }

    }

    /**
     * The field is read from AdapterView.class, so it works for any subclass. Returns the original
     * listener, or null when none is set or it is already proxied.
     */
    public static OnItemClickListener hookItemClickListener(AdapterView adapterView) {
        try {
            Field f = AdapterView.class.getDeclaredField
                    ("mOnItemClickListener");
            f.setAccessible(true);
            Object listener = f.get(adapterView);
            if (listener == null || Proxy.isProxyClass(listener.getClass())) {
                return null;
            }
            Object obj = Proxy.newProxyInstance(
                    Thread.currentThread().getContextClassLoader(),
                    new Class[]{OnItemClickListener.class}, new OnItemClickHandler(listener));
            f.set(adapterView, obj);
            return (OnItemClickListener) listener;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Puts back the listener returned by hookItemClickListener. Does nothing unless the current
     * listener is a Proxy.
     */
    public static void redudeItemClickHook(ListView listView, OnItemClickListener originOnClickListener) {
        try {
            Field f = AdapterView.class.getDeclaredField
                    ("mOnItemClickListener");
            f.setAccessible(true);
            Object listener = f.get(listView);
            if (listener == null || !(listener instanceof Proxy)) {
                return;
            }
            f.set(listView, originOnClickListener);
        } catch (NoSuchFieldException | IllegalAccessException e) {

        }
    }

    /**
     * Same rule as the item-click restore, for the long-click field.
     */
    public static void reduceItemLongClickHook(ListView listView, OnItemLongClickListener originOnItemLongClickListener) {
        try {
            Field f = AdapterView.class.getDeclaredField
                    ("mOnItemLongClickListener");
            f.setAccessible(true);
            Object listener = f.get(listView);
            if (listener == null || !(listener instanceof Proxy)) {
                return;
            }
            f.set(listView, originOnItemLongClickListener
            );
        } catch (NoSuchFieldException | IllegalAccessException e) {

        }
    }


    /**
     * The returned watcher is the handle reduceEditText needs to remove it. Returns null for a
     * null EditText, and nothing is registered.
     */
    public static TextWatcher hookEditText(final EditText editText) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        if (editText != null) {
            editText.addTextChangedListener(textWatcher);
        } else {
            return null;
        }

        return textWatcher;
    }

    public static void reduceEditText(EditText editText, TextWatcher textWatcher) {
        if (editText != null && textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
    }

    /**
     * Hooks at most once per view. It returns early when the switch is off, when a
     * DefaultOnItemTouchListener is already registered, or when the key is already queued. The
     * listener itself is added later by HookHandler.
     */
    public static void hookRecyclerView(RecyclerView rv) {
        if (!CommonUtil.isSwitchOpened(Options.OPT_RECYCLER_VIEW)) {
            return;
        }
        try {
            synchronized (HookUtils.class) {
                Field mOnItemTouchListeners = rv.getClass().getDeclaredField("mOnItemTouchListeners");
                mOnItemTouchListeners.setAccessible(true);
                ArrayList<RecyclerView.OnItemTouchListener> list = (ArrayList<RecyclerView.OnItemTouchListener>) mOnItemTouchListeners.get(rv);
                // Iterating a copy means the listener list is never walked directly while the
                // view's own code may change it.
                RecyclerView.OnItemTouchListener[] onItemTouchListeners = list.toArray(new RecyclerView.OnItemTouchListener[]{});
                for (RecyclerView.OnItemTouchListener o1 : onItemTouchListeners) {
                    if (o1 instanceof DefaultOnItemTouchListener)
                        return;
                }
                Activity activity;
                // A context that is not an Activity throws ClassCastException here. The catch
                // below absorbs it, and nothing is hooked.
                activity = (Activity) rv.getContext();
                // Class.toString() adds a "class " prefix. For example "class a.Main" plus hash
                // 1234 gives "class a.Main1234", so removeRecyclerView prefixes must include it.
                String key = activity.getClass().toString() + rv.hashCode();

                /**key值存在,说明已经添加过,忽略
                 */
                if (mRecyclerViews.containsKey(key)) {
                    return;
                }

                mRecyclerViews.put(key, rv);
                mainHandler.sendMessage(mainHandler.obtainMessage(MSG_HOOK_RECYCLERVIEW, key));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Recursive, depth-first. Every view gets the touch hook before its type-specific hook.
     * Children of AdapterView and RecyclerView are walked as well.
     */
    public static void inheritHook(View view) {
        hookTouchListener(view);
        if (view instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) view;
            if (root instanceof AdapterView) {
                AdapterView adapterView = (AdapterView) root;
                hookItemClickListener(adapterView);
                hookOnHierarchyChangeListener(adapterView);
            } else if (root instanceof RecyclerView) {
                hookRecyclerView((RecyclerView) root);
            } else {
                hookOnHierarchyChangeListener(root);
            }

            int childCount = root.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childView = root.getChildAt(index);
                inheritHook(childView);
            }
        }
    }


    /**
     * A user listener that is not a proxy is wrapped. A null or already-proxied listener is
     * overwritten with a new DefaultOnHierarchyChangeListener.
     */
    private static void hookOnHierarchyChangeListener(ViewGroup viewGroup) {
        if (!CommonUtil.isSwitchOpened(Options.OPT_HIERARCHY_CHANGE)) {
            return;
        }
        try {
            Field f = FieldUtils.getDeclaredField(ViewGroup.class, "mOnHierarchyChangeListener", true);
            Object listener = f.get(viewGroup);
            if (listener != null && !Proxy.isProxyClass(listener.getClass())) {
                ViewGroup.OnHierarchyChangeListener newOnHierarchyChangeListener = (ViewGroup.OnHierarchyChangeListener) Proxy.newProxyInstance(
                        Thread.currentThread().getContextClassLoader(),
                        new Class[]{ViewGroup.OnHierarchyChangeListener.class}, new HierarchyChangeHook(listener));
                f.set(viewGroup, newOnHierarchyChangeListener);
            } else {
                f.set(viewGroup, new DefaultOnHierarchyChangeListener());
            }
        } catch (Exception e) {

        }
    }


    /**
     * Replaces the global list of window root views with a ViewArrayList holding the same entries.
     * Unlike the other hooks, reflection errors propagate to the caller.
     */
    public static void hookGlobalWindowManager() throws Exception {
        if (CommonUtil.isSwitchOpened(Options.OPT_WINDOW_MANAGER_GLOBAL)) {
            Class<?> clazz = Class.forName("android.view.WindowManagerGlobal");
            Method m = clazz.getDeclaredMethod("getInstance");
            Object windowManagerGlobal = m.invoke(null);
            Field f = clazz.getDeclaredField("mViews");
            f.setAccessible(true);
            ArrayList lst = (ArrayList) f.get(windowManagerGlobal);
            ViewArrayList viewArrayList = new ViewArrayList();
            if (lst != null)
                viewArrayList.addAll(lst);
            f.set(windowManagerGlobal, viewArrayList);
        }
    }

    /**
     * Swaps the manager's mService for a proxy implementing every interface of the original,
     * created in its class loader. Any Throwable leaves the service untouched.
     */
    public static void hookIME(Context context) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            Field field = inputMethodManager.getClass().getDeclaredField("mService");
            field.setAccessible(true);
            Object service = field.get(inputMethodManager);
            InvocationHandler handler = new InputMethodManagerServiceHandler(inputMethodManager, service);
            Object newService = Proxy.newProxyInstance(
                    service.getClass().getClassLoader(),
                    service.getClass().getInterfaces(),
                    handler);
            field.set(inputMethodManager, newService);
        } catch (Throwable e) {

        }
    }

    /**
     * Null when the view has no id or the id is not a named resource, such as a generated id.
     */
    public static String getResourceIdName(View v) {
        String idText = null;
        Resources res = v.getResources();
        try {
            int id = v.getId();
            if (id != View.NO_ID) {
                idText = res.getResourceEntryName(id);
            }
        } catch (Resources.NotFoundException e) {

        }
        return idText;
    }

    /**
     * A RuntimeException always counts as declared, since it needs no throws clause. This check
     * runs before the null checks.
     */
    public static boolean isMethodDeclaredThrowable(Method method, Throwable t) {
        if (t instanceof RuntimeException) {
            return true;
        }
        if (method == null || t == null) {
            return false;
        }
        Class<?>[] types = method.getExceptionTypes();
        if (types == null && types.length <= 0) {
            return false;
        }
        try {
            String mName = method.getName();
            boolean isConnect = "accept".equals(mName) || "sendto".equals(mName);
            // SocketException from accept or sendto on a libcore class is accepted even if not
            // declared.
            if ((t instanceof SocketException) && isConnect && method.getDeclaringClass().getName().indexOf("libcore") >= 0) {
                return true;
            }
        } catch (Throwable ignored) {
        }

        for (Class<?> ecp : types) {
            // True if the throwable is an instance of any declared exception type or its subclass.
            if (ecp.isInstance(t) || ecp.isAssignableFrom(t.getClass())) {
                return true;
            }
        }
        return false;
    }


    public static void clear(String key) {
        removeRecyclerView(key);
    }

    /**
     * 删除关联的recyclerView
     */
    private static void removeRecyclerView(String className) {
        // Drops every entry whose key starts with the prefix. Passing
        // activity.getClass().toString() removes all views of that activity. An entry removed
        // before its message runs is never hooked.
        if (!CommonUtil.isSwitchOpened(Options.OPT_RECYCLER_VIEW)) {
            return;
        }
        try {
            synchronized (HookUtils.class) {
                Set<Map.Entry<String, RecyclerView>> set = mRecyclerViews.entrySet();
                Iterator<Map.Entry<String, RecyclerView>> iter = set.iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, RecyclerView> entryMap = iter.next();
                    String key = entryMap.getKey();
                    if (key.startsWith(className)) {
                        iter.remove();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    static class HookHandler extends Handler {
        public HookHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_HOOK_RECYCLERVIEW: {
                        synchronized (HookUtils.class) {
                            String key = (String) msg.obj;
                            // A null result means the entry was cleared after queuing, so no
                            // listener is added.
                            RecyclerView rv = mRecyclerViews.get(key);
                            if (rv != null)
                                rv.addOnItemTouchListener(new DefaultOnItemTouchListener(rv));

                        }
                    }
                    break;
                }
            } catch (Exception e) {

            }
        }
    }


}
