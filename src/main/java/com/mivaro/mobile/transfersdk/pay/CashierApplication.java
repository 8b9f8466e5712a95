/*
 * Holds the Application statically for the transfer SDK. setmContext also forwards it to
 * PayKernelApplication, while setApplication only stores it here. setCookies passes straight
 * through to PayKernelApplication.
 */
package com.mivaro.mobile.transfersdk.pay;

import android.app.Application;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

import org.apache.http.client.CookieStore;

/**
 * 转账SDK初始化类
 *
 */
public class CashierApplication {
    private static Application mContext;
    private static final String TAG = "TransCashierApplication";


    public void setApplication(Application application) {
        mContext = application;
    }

    public static Application getInstance() {
        return mContext;
    }
    public static void setCookies(CookieStore cookieStore){
        PayKernelApplication.setCookies(cookieStore);
    }

    public static void setmContext (Application mContext){
        CashierApplication.mContext = mContext;
        PayKernelApplication.setmContext(mContext);

    }
}
