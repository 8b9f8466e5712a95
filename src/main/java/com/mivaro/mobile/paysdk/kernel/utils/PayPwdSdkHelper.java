package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.net.Uri;

import com.mivaro.mobile.paysdk.kernel.SNPayH5Manager;
import com.mivaro.mobile.paysdk.kernel.SNTrustLoginManager;
import com.mivaro.mobile.paysdk.kernel.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;

/**
 * 支付密码服务：设置和找回支付密码在收银台服务端的 H5 页面里完成。先以密码服务（PWDSDK）的身份联合登录，
 * 再打开页面；页面到达完成地址为 SUCCESS，被关闭为 ABORT，联合登录失败为 FAILURE。
 */
public class PayPwdSdkHelper {

    private static final String TAG = "PayPwdSdkHelper";

    public static void setPayPwd(Activity activity, SNPayPwdListener listener) {
        openPwdPage(activity, ConfigNetwork.getInstance().payPwdSetUrl, listener);
    }

    public static void openPwdPage(final Activity activity, String pageUrl, final SNPayPwdListener listener) {
        final String url = pageUrl + Uri.encode(ConfigNetwork.getInstance().authCompletTarget);
        LogUtils.d(TAG, "openPwdPage " + url);
        SNTrustLoginManager.getInstance().executeTrustLogin(activity, SNPayCookieType.PWDSDK, url,
                new SNTrustLoginManager.TrustLoginListener() {
                    @Override
                    public void onTrustLoginCallBack(KernelConfig.SDKResult result, String content) {
                        if (result != KernelConfig.SDKResult.SUCCESS || ActivityUtil.isActivityDestory(activity)) {
                            listener.callBack(KernelConfig.SDKResult.FAILURE);
                            return;
                        }
                        SNPayH5Manager.getInstance().bannerToSimpleH5Activity(activity, url, true,
                                new SNPayH5Manager.H5BusinessListener() {
                                    @Override
                                    public void onBusinessCallBack(KernelConfig.SDKResult pageResult) {
                                        listener.callBack(pageResult);
                                    }
                                });
                    }
                });
    }

    public interface SNPayPwdListener {
        void callBack(KernelConfig.SDKResult result);
    }
}
