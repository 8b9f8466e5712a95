/*
 * Collects request header names, cookie names and request parameter keys, plus one mutable
 * user-agent value set through setUserAgent.
 */
package com.valvavex.net.cn.common;

/**
 * 请求头参数key
 */
public final class HeaderConstants {
    /**
     * The Constant AUTH_ID.
     */
    public static final String AUTH_ID = "authId";

    /**
     * Non-final shared static state: it stays empty until setUserAgent runs, and since the setter
     * assigns without any check, whatever was last assigned, null included, is what later reads
     * get.
     */
    public static String APP_USER_AGENT = "";

    /**
     * 用户代理
     */
    public static final String USER_AGENT = "User-Agent";

    /**
     * The Constant RETRY_COOKIE.
     */
    public static final String RETRY_COOKIE = "Retry-Cookie";

    /**
     * The cookie.
     */
    public static final String COOKIE = "Cookie";

    /**
     * The customer no.
     */
    public static final String KEY_CUST_NO = "custno";

    public static final String KEY_IDS_R_ME = "ids_r_me";

    /**
     * TGC cookie
     */
    public static final String KEY_TGC = "TGC";

    /**
     * 设备指纹ID
     */
    public static final String KEY_DEVICE_SESSION_ID = "_device_session_id";

    /**
     * 设备指纹令牌
     */
    public static final String KEY_DFP_TOKEN = "dfpToken";

    public static final String ACCEPT_ENCODING = "Accept-Encoding";

    public final static String GZIP_ENCODING = "gzip";

    public static final String SET_COOKIE = "Set-Cookie";

    public static void setUserAgent(String userAgent) {
        APP_USER_AGENT = userAgent;
    }
}
