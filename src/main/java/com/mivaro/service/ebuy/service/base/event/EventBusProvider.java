/*
 * A thin static wrapper that sends every call to whatever EventBus.getDefault() returns, so all
 * callers share that bus. The three registration methods skip null and already-registered
 * subscribers and log exceptions instead of passing them on. Unregister, posting and the
 * sticky-event calls go straight through with no guard.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.event.EventBus;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 事件总线工具箱
 *
 */
public class EventBusProvider {
	/**
	 * Looked up on every call rather than cached, so each method uses whatever getDefault returns
	 * at that moment.
	 */
	private static EventBus getEventBus(){
		return EventBus.getDefault();
	}
	
	/**
	 * 注册订阅者
	 * @param subscriber
     */
	public static void register(EventBusSubscriber subscriber) {
		try {
			// The isRegistered check turns a repeat register call into a no-op instead of
			// registering a second time.
			if (null != subscriber && !getEventBus().isRegistered(subscriber)) {
				getEventBus().register(subscriber);
			}
		} catch (Exception e) {
			// Only the message is logged, so a caller can only tell whether registration succeeded
			// by calling isRegistered.
			SuningLog.e(e.getMessage());
		}
	}

	/**
	 * 反注册
	 * @param subscriber
     */
	public static void unregister(Object subscriber){
		// Unlike register, this has no null check and no try/catch, so any exception from the bus
		// reaches the caller.
		getEventBus().unregister(subscriber);
	}

	/**
	 * 事件分发
	 * @param event
     */
	public static void postEvent(SuningEvent event){
		      getEventBus().post(event);
	}

	/**
	 * 判定是否注册
	 * @param subscriber
	 * @return
	 */
	public static boolean isRegistered(EventBusSubscriber subscriber){
		return getEventBus().isRegistered(subscriber);
	}

	/**
	 * 注册sticky事件
	 * @param subscriber
     */
	public static void registerSticky(Object subscriber){
		try {
			// The same isRegistered check applies here, so a subscriber already added through
			// register is skipped and this sticky registration has no effect for it.
			if (null != subscriber && !getEventBus().isRegistered(subscriber)) {
				getEventBus().registerSticky(subscriber);
			}
		} catch (Exception e) {
			SuningLog.e(e.getMessage());
		}
	}

	/**
	 * 注册sticky事件
	 * @param subscriber
     */
	public static void registerSticky(Object subscriber, int priority){
		try {
			if (null != subscriber && !getEventBus().isRegistered(subscriber)) {
				getEventBus().registerSticky(subscriber, priority);
			}
		} catch (Exception e) {
			SuningLog.e(e.getMessage());
		}
	}

	/**
	 * 删除指定的sticky事件
	 * @param eventType
     */
	public static <T> T removeStickyEvent(Class<T> eventType){
		return getEventBus().removeStickyEvent(eventType);
	}

	/**
	 * 删除指定的sticky事件
	 * @param event
	 * @return
     */
	public static boolean removeStickyEvent(Object event){
		return getEventBus().removeStickyEvent(event);
	}

	/**
	 * 删除所有的sticky事件
	 */
	public static void removeAllStickyEvents(){
		getEventBus().removeAllStickyEvents();
	}

	/**
	 * sticky 事件分发
	 * @param event
     */
	public static void postSticky(Object event){
		getEventBus().postSticky(event);
	}

	/**
	 * 获取sticky事件
	 * @param eventType
	 * @return
     */
	public static <T> T getStickyEvent(Class<T> eventType){
		return getEventBus().getStickyEvent(eventType);
	}
}
