package com.mivaro.mobile.paysdk.kernel.wap;

import android.webkit.JavascriptInterface;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

/**
 * 支付 H5 页面与客户端之间的桥
 */
public class WebViewCookieUtils {

    /**
     * 以 nativeProto 交给页面脚本：页面取本机的设备指纹 token
     */
    public static Object getWebViewDeviceFpInter() {
        return new Object() {
            @JavascriptInterface
            public String getDfpToken() {
                return PayKernelApplication.getDfpToken();
            }
        };
    }
}
