package com.mivaro.mobile.paysdk.kernel.config;

/**
 * 联合登录取 cookie 的业务来源，决定请求进哪个队列
 */
public enum SNPayCookieType {
    PAYSDK, UNFREEZESDK, IFAASDK, PWDSDK, AUTHSDK
}
