/*
 * Base proxy invocation handler that asks a subclass to turn each call's arguments into an event,
 * appends any non-null event to the shared event log, and then forwards the call to the wrapped
 * object. Exceptions from the wrapped call are rethrown as they are when HookUtils reports the
 * method declares them; otherwise they are rewrapped in a RuntimeException with the same message
 * and the original as cause.
 */
package com.mivaro.mmds.handle;

import android.text.TextUtils;

import com.mivaro.mmds.EventEntity;
import com.mivaro.mmds.EventLog;
import com.mivaro.mmds.HookUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class BaseHandler implements InvocationHandler {
	private Object base;

	public BaseHandler(Object base) {
		this.base = base;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// The event is recorded before the wrapped call runs, so it is logged even when that call
		// then throws.
		EventEntity entity = buildEvent(args);
		if (entity != null) {
			EventLog.getInstance().addEvent(entity);
		}
		return safeInvoke(method, args);
	}

	/**
	 * 调用反射方法，如果出现异常抛出应用的原始异常
	 * 
	 * @param method
	 *            反射方法
	 * @param args
	 *            反射方法的参数
	 * @return 反射结果
	 * @throws Throwable
	 */
	private Object safeInvoke(Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(base, args);
		} catch (InvocationTargetException e) {
			// The target exception is the one thrown inside the wrapped method; if it is null, the
			// reflection exception itself is wrapped and used as the cause.
			Throwable throwable = e.getTargetException();
			if (throwable != null && HookUtils.isMethodDeclaredThrowable(method, throwable)) {
				throw throwable;
			} else {
				RuntimeException runtimeException;
				if (throwable != null) {
					runtimeException = TextUtils.isEmpty(throwable.getMessage()) ? new RuntimeException()
							: new RuntimeException(throwable.getMessage());
				} else {
					runtimeException = TextUtils.isEmpty(e.getMessage()) ? new RuntimeException()
							: new RuntimeException(e.getMessage());
				}
				runtimeException.initCause(throwable != null ? throwable : e);
				throw runtimeException;
			}
		} catch (Throwable e) {
			if (HookUtils.isMethodDeclaredThrowable(method, e)) {
				throw e;
			} else {
				RuntimeException runtimeException = TextUtils.isEmpty(e.getMessage()) ? new RuntimeException()
						: new RuntimeException(e.getMessage());
				runtimeException.initCause(e);
				throw runtimeException;
			}
		}
	}

	/**
	 * Returns the event for one call's arguments, or null to log nothing; args is null when the
	 * proxied method takes no arguments.
	 */
	protected abstract EventEntity buildEvent(Object[] args);

}
