/*
 * Holds process-wide static state for the payment SDK: the host Application, a cookie store and
 * location hooks, most of which it also hands to PayKernelApplication so the kernel layer sees the
 * same values. setmContext also resets SNPay and SNPayAssist, but only when PageHelper reports no
 * open page. Location runs in two directions. setLocationStart registers a start callback with
 * KernelSdkLocationProxy that records the kernel's result callback and then asks the host's
 * ISdkStartLocation to locate. The host later pushes results through updateLocation, which reaches
 * that recorded callback, so nothing is delivered until the kernel has started a request.
 */
package com.mivaro.mobile.paysdk.pay;

import android.app.Activity;
import android.app.Application;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.location.KernelSdkLocationProxy;
import com.mivaro.mobile.paysdk.kernel.location.model.KernelSdkLocation;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;

import java.util.Map;

import org.apache.http.client.CookieStore;

public class CashierApplication {
    private static CookieStore payCookieStore;
    private static Application mContext;
    public static ISdkStartLocation locationStart;
    public static KernelSdkLocationProxy.ISdkLocationCallBack sISdkLocationCallBack;
    private static final String TAG = "CashierApplication";

    /**
     * Instance method that writes the static field; unlike setmContext it neither forwards the
     * context to PayKernelApplication nor triggers a reset.
     */
    public void setApplication(Application context) {
        mContext = context;
    }

    public static Application getInstance() {
        return mContext;
    }

    /**
     * @supportName 定位回调接口
     */
    public interface ISdkStartLocation {
        /**
         * 调用定位
         */
        void onStart(Activity activity);
    }

    public static void setCookies(CookieStore cookies) {
        // The same store is kept here and in the kernel; getCookies returns only the copy held
        // here.
        payCookieStore = cookies;
        PayKernelApplication.setCookies(cookies);
    }

    public static CookieStore getCookies() {
        return payCookieStore;
    }



    /***
     * 重置上下文
     */
    public static void setmContext(Application mContext) {
        CashierApplication.mContext = mContext;
        PayKernelApplication.setmContext(mContext);
        // With no SDK page open the pay singletons are reset; otherwise only the activity count is
        // logged, so a flow in progress keeps its state.
        if (PageHelper.hasNoPage()) {
            SnStatisticUtils.log(TAG, "reset");
            LogUtils.d(TAG, "reset");
            SNPay.getInstance().reset();
            SNPayAssist.getInstance().reset();
        } else {
            SnStatisticUtils.log(TAG, "setmContext:" + SDKBackStackManager.getInstance().getActNum());
            LogUtils.d(TAG, "setmContext:" + SDKBackStackManager.getInstance().getActNum());
        }
    }

    public static void setLocation(String cityName, String provinceName, double latitude, double longitude) {
        KernelSdkLocation sdkLocation = new KernelSdkLocation();
        sdkLocation.setCity(cityName);
        sdkLocation.setProvince(provinceName);
        sdkLocation.setLatitude(latitude);
        sdkLocation.setLongitude(longitude);
        SnStatisticUtils.log(TAG, "setLocation city:" + cityName + "," + latitude + "-" + longitude);
        PayKernelApplication.setLocation(sdkLocation);
    }

    public static void initIfaaSdk() {
        PayKernelApplication.initIfaaSdk();
    }

    public static void updateLocation(Map<String,Object> map) {
        // The map is forwarded unchanged; if no start request has yet recorded a callback, the
        // result is dropped silently.
        if (sISdkLocationCallBack != null) {
            sISdkLocationCallBack.onResponse(map);
        }
    }

    public static void setLocationStart(ISdkStartLocation value) {
        locationStart = value;
        // Each call replaces the kernel's start callback; the callback reads locationStart at
        // start time, so a null value still records the result callback but never calls the host.
        KernelSdkLocationProxy.setStartCallback(new KernelSdkLocationProxy.ISdkStartLocationCallBack() {
            @Override
            public void onStart(Activity activity, KernelSdkLocationProxy.ISdkLocationCallBack iSdkLocationCallBack) {
                // Stored before the host is asked, so a host that answers synchronously from
                // onStart through updateLocation finds the callback already set.
                sISdkLocationCallBack = iSdkLocationCallBack;
                if (locationStart != null) {
                    locationStart.onStart(activity);
                }
            }
        });
    }
}
