package com.mivaro.mobile.paysdk.kernel;

import android.app.Application;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;
import com.mivaro.mobile.paysdk.kernel.location.model.KernelSdkLocation;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;

import org.apache.http.client.CookieStore;

/**
 * 支付SDK内核的全局状态：宿主 Application、登录 cookie、设备指纹、定位与本次支付的展示开关
 */
public class PayKernelApplication {

    private static final String TAG = "PayKernelApplication";

    private static Application mContext;

    private static CookieStore mCookieStore;

    private static String dfpToken;

    private static String merchantNo;

    private static String adUrl;

    private static boolean showBusinessDialogFlag;

    private static boolean hideFastPayTip;

    private static String iffaPayCacheMsg;

    private static KernelSdkLocation location;

    /**
     * 外部调用方的SDK版本
     */
    public static String exSDKVersion;

    public static Application getInstance() {
        return mContext;
    }

    /**
     * 宿主设置上下文：同时交给 kits 层，并登记页面生命周期（前后台判断用）
     */
    public static void setmContext(Application context) {
        if (context == null || context == mContext) {
            return;
        }
        mContext = context;
        EpaKitsApplication.setApplication(context);
        context.registerActivityLifecycleCallbacks(ActivityLifecycleCallbackImpl.getInstance());
        LogUtils.d(TAG, "setmContext");
    }

    public static boolean isEpa() {
        return mContext != null && "com.mivaro.mobile.epa".equals(mContext.getPackageName());
    }

    public static boolean isEbuy() {
        return mContext != null && "com.mivaro.mobile.ebuy".equals(mContext.getPackageName());
    }

    public static void setCookies(CookieStore cookieStore) {
        mCookieStore = cookieStore;
    }

    public static CookieStore getCookies() {
        return mCookieStore;
    }

    public static void setDfpToken(String token) {
        dfpToken = token;
    }

    public static String getDfpToken() {
        return dfpToken;
    }

    public static String getMerchantNo() {
        return merchantNo;
    }

    public static void setMerchantNo(String no) {
        merchantNo = no;
    }

    public static String getAdUrl() {
        return adUrl;
    }

    public static void setAdUrl(String url) {
        adUrl = url;
    }

    public static void setShowBusinessDialogFlag(boolean flag) {
        showBusinessDialogFlag = flag;
    }

    public static boolean isShowBusinessDialogFlag() {
        return showBusinessDialogFlag;
    }

    public static void setHideFastPayTip(boolean hide) {
        hideFastPayTip = hide;
    }

    public static boolean isHideFastPayTip() {
        return hideFastPayTip;
    }

    public static String getIffaPayCacheMsg() {
        return iffaPayCacheMsg;
    }

    public static void setIffaPayCacheMsg(String msg) {
        iffaPayCacheMsg = msg;
    }

    public static void setLocation(KernelSdkLocation sdkLocation) {
        location = sdkLocation;
    }

    public static KernelSdkLocation getLocation() {
        return location;
    }

    /**
     * 指纹（IFAA）支付需要设备上的 IFAA 服务，本应用不带该服务，只记录调用
     */
    public static void initIfaaSdk() {
        LogUtils.d(TAG, "initIfaaSdk");
    }
}
