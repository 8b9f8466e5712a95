package com.mivaro.mmds.hook;

import android.view.View;

import com.mivaro.mmds.handle.DefaultOnHierarchyChangeListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Proxy for an app's own OnHierarchyChangeListener: a view added to the group is hooked the way
 * DefaultOnHierarchyChangeListener hooks it, then the app's listener runs.
 */
public class HierarchyChangeHook implements InvocationHandler {
    private Object mBase;
    private DefaultOnHierarchyChangeListener mDefault = new DefaultOnHierarchyChangeListener();

    public HierarchyChangeHook(Object base) {
        mBase = base;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onChildViewAdded".equals(method.getName()) && args != null && args.length == 2) {
            mDefault.onChildViewAdded((View) args[0], (View) args[1]);
        }
        try {
            return method.invoke(mBase, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
