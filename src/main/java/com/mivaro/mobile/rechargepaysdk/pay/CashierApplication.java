/*
 * Keeps the host Application and the HTTP CookieStore in static fields for the recharge module.
 * setCookies and setmContext also pass the same value to PayKernelApplication, so both layers read
 * one context and one cookie store.
 */
package com.mivaro.mobile.rechargepaysdk.pay;

import android.app.Application;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

import org.apache.http.client.CookieStore;

public class CashierApplication {
	


	private static final String TAG = "RechCashierApplication";
	private static Application mContext;
	private static CookieStore payCookieStore;



	/**
	 * Only updates the local static field; unlike setmContext, it does not pass the context on to
	 * PayKernelApplication.
	 */
	public void setApplication(Application application) {
		mContext = application;
	}


	public static Application getInstance() {
		return mContext;
	}
	
	public static void setCookies(CookieStore cookies) {
        payCookieStore = cookies;
        com.mivaro.mobile.paysdk.kernel.PayKernelApplication.setCookies(cookies);
	}
	
	public static CookieStore getCookies() {
		return payCookieStore;
	}
	
	public static void setmContext(Application context) {
		mContext = context;
		com.mivaro.mobile.paysdk.kernel.PayKernelApplication.setmContext(context);
	}
	
	
}
