package com.mivaro.mmds.handle;

import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Proxy for the input method manager's system service: every call goes on to the real service,
 * its own exception unwrapped.
 */
public class InputMethodManagerServiceHandler implements InvocationHandler {
    private InputMethodManager mInputMethodManager;
    private Object mService;

    public InputMethodManagerServiceHandler(InputMethodManager inputMethodManager, Object service) {
        mInputMethodManager = inputMethodManager;
        mService = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(mService, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
