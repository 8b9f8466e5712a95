/*
 * Proxy invocation handler that forwards each call to a wrapped base object and then, for touch
 * dispatch and focus-change calls, passes the call's first argument with the stored key to a
 * listener. The base call runs first, so the listener only hears about an event after the base has
 * handled it, and the base's own result is returned unchanged. With no base set, nothing is
 * forwarded or reported and null is returned.
 */
package com.mivaro.mmds.activityHook;

import android.view.MotionEvent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OnWindowCallbackHandler implements InvocationHandler {
	private Object mBase = null;
	private OnActivityDispatchTouchListener mListener = null;
	private String mKey = null;

	public OnWindowCallbackHandler(Object base, OnActivityDispatchTouchListener listener, String key) {
		this.mBase = base;
		this.mListener = listener;
		this.mKey = key;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		Object result = null;
		if (mBase != null) {
			try {
				result = method.invoke(mBase, args);
			} catch (InvocationTargetException e) {
				// Rethrowing the cause makes the proxy throw the base's own exception instead of
				// the reflection wrapper, and the listener is then not notified.
				throw e.getCause();
			}
			String methodName = method.getName();
			if ("dispatchTouchEvent".equals(methodName)) {
				if (mListener != null) {
					MotionEvent motionEvent = (MotionEvent) args[0];
					mListener.dispatchTouchEvent(mKey, motionEvent);
				}
			} else if ("onWindowFocusChanged".equals(methodName)) {
				if (mListener != null) {
					boolean focused = (Boolean) args[0];
					mListener.onWindowFocusChanged(mKey, focused);
				}
			}
		}
		return result;
	}

}
