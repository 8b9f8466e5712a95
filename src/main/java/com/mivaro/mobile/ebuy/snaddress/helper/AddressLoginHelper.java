/*
 * Queues login callbacks while a login is in progress and answers them when the event bus reports
 * a login or a cancelled login. The constructor registers with EventBusProvider and destroy
 * unregisters, so destroy must be called to stop events. gotoLogin answers at once if the user is
 * already logged in; otherwise it opens the login page and queues the listener, and onSuningEvent
 * later drains the queue through invokeLoginListener.
 */
package com.mivaro.mobile.ebuy.snaddress.helper;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.ArrayList;
import java.util.List;

public class AddressLoginHelper implements EventBusSubscriber {

    private final String TAG = AddressLoginHelper.class.getSimpleName();
    private List<LoginListener> mLoginListenerList;


    public AddressLoginHelper() {
        if (!EventBusProvider.isRegistered(this)) {
            EventBusProvider.register(this);
        }

    }

    /**
     * Without this call the instance stays registered and keeps receiving user events.
     */
    public void destroy() {
        if (EventBusProvider.isRegistered(this)) {
            EventBusProvider.unregister(this);
        }

    }

    /**
     * 已登录直接回调,未登录则跳转登录页
     */
    public synchronized void gotoLogin(Activity activity, LoginListener listener) {
        //登录过程中,做同步
        if (mLoginListenerList == null) {
            mLoginListenerList = new ArrayList<>();
        } else if (!mLoginListenerList.isEmpty()) {
            //如果中途点了登录,mLoginListenerList已经添加了一些监听,再次加一些监听
            if (!mLoginListenerList.contains(listener)) {
                // A login is already pending: the listener joins the queue once, duplicates are
                // dropped, and no second login page opens.
                mLoginListenerList.add(listener);
            }
            return;
        }

        if (isLogin()) {
            //已登录
            if (listener != null) {
                // Already logged in: only this listener is told, with code 1, and nothing is
                // queued.
                listener.onLoginResult(1);
                SuningLog.e(TAG, "gotoLogin->isLogin true");
            }
        } else {
            // A null listener is queued too, which still marks a login as pending;
            // invokeLoginListener skips nulls.
            mLoginListenerList.add(listener);
            //跳转到登录界面
            Bundle bundle = new Bundle();
            BaseModule.pageRouter(activity, 0, 1052,
                    bundle);
        }
    }


    /**
     * Every queued listener gets the same code: 1 if the user is logged in when the event arrives,
     * otherwise 3. The queue is taken and cleared under the lock before they are told, so a
     * gotoLogin meanwhile (from a listener too) queues anew and opens the login page again.
     */
    private void invokeLoginListener() {
        List<LoginListener> loginListenerList = new ArrayList<>();
        synchronized (this) {
            if (mLoginListenerList != null) {
                loginListenerList.addAll(mLoginListenerList);
                mLoginListenerList.clear();
            }
        }
        if (!loginListenerList.isEmpty()) {
            int failCode = 3;
            if (isLogin()) {
                failCode = 1;
            }

            SuningLog.e(TAG, "onSuningEvent invoked");
            for (LoginListener loginListener : loginListenerList) {
                if (loginListener == null) {
                    continue;
                }
                loginListener.onLoginResult(failCode);
            }
        }
    }

    public boolean isLogin() {
        return com.mivaro.mobile.module.Module.getUserService().isLogin();
    }

    @Override
    public void onSuningEvent(UserEvent event) {
        // Both a login and a cancelled login drain the queue; isLogin then decides whether
        // listeners get 1 or 3.
        if (event.getEventType() == UserEvent.TYPE_LOGIN) {
            invokeLoginListener();
        }else if(event.getEventType() == UserEvent.TYPE_LOGIN_CANCEL){
            invokeLoginListener();
        }
    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {

    }
}
