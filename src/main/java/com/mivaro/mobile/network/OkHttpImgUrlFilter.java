/*
 * Rewrites image URLs before they are loaded. performFiltering gives protocol-relative addresses
 * an http scheme and adds a from=mobile query parameter unless the URL ends in .webp. The result
 * is then passed to an optional HttpUrlFilter; when no filter is set, https URLs are turned into
 * http instead. One lazily created instance holds the filter, which setConnectURLModifier
 * installs.
 */
package com.mivaro.mobile.network;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.net.URL;

public class OkHttpImgUrlFilter {
    private static final String TAG = "OkHttpImgUrlFilter";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile OkHttpImgUrlFilter okHttpImgUrlFilter = null;
    private HttpUrlFilter mConnectURLModifier;

    private OkHttpImgUrlFilter() {

    }

    public static OkHttpImgUrlFilter getInstance() {
        if (okHttpImgUrlFilter == null) {
            synchronized (OkHttpImgUrlFilter.class) {
                if (okHttpImgUrlFilter == null) {
                    okHttpImgUrlFilter = new OkHttpImgUrlFilter();
                }
            }
        }
        return okHttpImgUrlFilter;
    }

    public void setConnectURLModifier(HttpUrlFilter connectURLModifier) {
        mConnectURLModifier = connectURLModifier;
    }

    /**
     * 拦截设置的图片URL
     *
     * @param imageUrl 图片地址
     * @return 处理后的图片地址
     */
    public String performFiltering(String imageUrl) {
        // Declared before the try so that, if URL parsing fails after supportWebp, the catch still
        // returns the partly rewritten string rather than the input.
        String urlStr = "";
        try {
            urlStr = supportWebp(imageUrl);
            if (TextUtils.isEmpty(urlStr)) {
                return "";
            }
            if (mConnectURLModifier != null) {
                URL connectURL = mConnectURLModifier.modifyConnectURL(new URL(urlStr));
                // A null result from the filter keeps the from=mobile URL unchanged.
                if (connectURL != null) {
                    urlStr = connectURL.toString();
                    if (SuningLog.logEnabled) {
                        SuningLog.e(TAG, " performFiltering image modifed url == " + urlStr);
                    }
                }
            } else {
                URL url = new URL(urlStr);
                String protocol = url.getProtocol();
                if ("https".equals(protocol)) {
                    urlStr = "http" + urlStr.substring(protocol.length());
                    if (SuningLog.logEnabled) {
                        SuningLog.e(TAG, " performFiltering mConnectURLModifier is null modifed url == " + urlStr);
                    }
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, e.getMessage());
        }
        return urlStr;
    }

    /**
     * Applies the same filter or https-to-http step as performFiltering, but without the scheme
     * fix or the from=mobile parameter. If URL parsing throws, it returns the untouched input.
     */
    public String modifyImageUrl(String imageUrl) {
        try {
            if (TextUtils.isEmpty(imageUrl)) {
                return "";
            }
            String urlStr = imageUrl;
            if (mConnectURLModifier != null) {
                URL connectURL = mConnectURLModifier.modifyConnectURL(new URL(urlStr));
                if (connectURL != null) {
                    urlStr = connectURL.toString();
                    if (SuningLog.logEnabled) {
                        SuningLog.e(TAG, " performFiltering image modifed url == " + urlStr);
                    }
                }
            } else {
                URL url = new URL(urlStr);
                String protocol = url.getProtocol();
                if ("https".equals(protocol)) {
                    urlStr = "http" + urlStr.substring(protocol.length());
                    if (SuningLog.logEnabled) {
                        SuningLog.e(TAG, " performFiltering mConnectURLModifier is null modifed url == " + urlStr);
                    }
                }
            }
            return urlStr;
        } catch (Exception e) {
            SuningLog.e(TAG, e.getMessage());
        }
        return imageUrl;
    }

    private String performUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.startsWith("//") ? "http:" + url : url;
    }

    private String supportWebp(String url) {
        String urlStr = performUrl(url);
        if (TextUtils.isEmpty(urlStr)) {
            return "";
        }
        if (urlStr.endsWith(".webp")) {
            return urlStr;
        }
        // a.jpg gains ?from=mobile, and a.jpg?w=1 becomes a.jpg?from=mobile&w=1. A trailing bare ?
        // becomes ?from=mobile with no ampersand.
        int queryIdx = urlStr.indexOf('?');
        if (queryIdx == -1) {
            urlStr += "?from=mobile";
        } else {
            queryIdx += 1;
            String urlQuery = urlStr.substring(queryIdx);
            // This is a substring test on the whole query, so any text containing from=mobile
            // counts as already present.
            if (urlQuery.contains("from=mobile")) {
                return urlStr;
            }
            String urlFirst = urlStr.substring(0, queryIdx);
            urlStr = urlFirst + (urlQuery.length() == 0 ? "from=mobile" : "from=mobile&") + urlQuery;
        }
        return urlStr;
    }
}
