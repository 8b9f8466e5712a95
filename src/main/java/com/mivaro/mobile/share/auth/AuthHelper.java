/*
 * Requests WeChat login authorization and hands the resulting code to a single listener through
 * static state. getWxAuthCode stores the listener and context, installs a fresh AuthHandler and
 * sends a SendAuth request. The result is taken from a Message posted to the handler from
 * getHandler: what AUTH_AUCCESS with the code in obj, or AUTH_FAIL. deliver clears the stored
 * state before calling back, and a new request before completion replaces the waiting listener.
 */
package com.mivaro.mobile.share.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.share.util.ShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Description:授权管理类
 */

public class AuthHelper {
    /**
     * 授权成功
     */
    public static final int AUTH_AUCCESS = 1;
    /**
     * 授权失败
     */
    public static final int AUTH_FAIL = 2;

    private static OnAuthSuccessListener mListener;

    public static Context mContext;
    public static AuthHandler mHandler;

    /**
     * 请求授权
     */
    public static void getWxAuthCode(Context context, OnAuthSuccessListener listener) {
        // State is stored before requestAuth because it reads mContext and may call deliver
        // synchronously.
        mListener = listener;
        mContext = context;
        // A Handler built with no arguments binds to the calling thread's Looper, so this must run
        // on a thread that has one.
        setHandler(new AuthHandler());
        requestAuth();
    }

    private static void requestAuth() {
        IWXAPI api = ShareUtil.getWXapi(mContext);
        //微信登录授权
        if (api.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";// 授权作用域：获取用户个人信息
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        } else {
            // With no WeChat installed, the listener still fires but with an empty code. Callers
            // treat an empty code as "no authorization".
            //未安装微信
            deliver("");
        }
    }

    private static void deliver(String wxCode) {
        // The listener and context are cleared before the callback, so a late or repeated message
        // finds no listener and is dropped. A new request started inside the callback keeps its
        // own listener.
        OnAuthSuccessListener listener = mListener;
        mListener = null;
        mContext = null;
        if (listener != null) {
            listener.authSuccess(wxCode);
        }
    }

    /**
     * 接收授权结果的Handler
     */
    public static class AuthHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // A failure delivers an empty code, the same as when WeChat is missing; other what
            // values are ignored.
            switch (msg.what) {
                case AUTH_FAIL:
                    deliver("");
                    break;
                case AUTH_AUCCESS:
                    // obj must be a String, otherwise the cast throws ClassCastException.
                    String wxCode = (String) msg.obj;
                    deliver(wxCode);
                    break;
            }
        }
    }

    public static AuthHandler getHandler() {
        return mHandler;
    }

    public static void setHandler(AuthHandler handler) {
        mHandler = handler;
    }

    public interface OnAuthSuccessListener {
        void authSuccess(String wxCode);
    }
}
