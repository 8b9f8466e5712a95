/*
 * Rewrites URLs before requests are made: connection URLs are upgraded from http to https when
 * that is enabled, and scheme-relative request URLs get "http:". The switch and the exempt host
 * list are fixed when the object is built; the no-argument constructor disables upgrading.
 */
package com.mivaro.mobile.common.utils;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.modify.ConnectURLModifier;
import com.mivaro.mobile.ebuy.snsdk.net.modify.RequestUrlModifier;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Http拦截处理类，可进行类似HTTPS/HTTP的替换
 */
public class HttpUrlFilter implements ConnectURLModifier, RequestUrlModifier {
    protected boolean isHttpsEnable;
    private List<String> disableHostList;

    public HttpUrlFilter() {
        this(false, null);
    }

    public HttpUrlFilter(boolean httpsEnable, List<String> disableHosts) {
        isHttpsEnable = httpsEnable;
        disableHostList = disableHosts;
    }

    @Override
    public URL modifyConnectURL(URL url) {
        if (url == null) {
            return null;
        }
        // When disabled, every URL is returned unchanged. When enabled, only plain http URLs whose
        // host is not in the list are changed.
        if (isHttpsEnable) {
            String protocol = url.getProtocol();
            if ("https".equals(protocol)) {
                return url;
            }
            if (!"http".equals(protocol)) {
                return url;
            }
            if (disableHostList != null && !disableHostList.isEmpty()) {
                String hostName = url.getHost();
                for (String disableResult : disableHostList) {
                    if (disableResult.equals(hostName)) {
                        return url;
                    }
                }
            }

            String urlStr = url.toString();
            urlStr = "https" + urlStr.substring(protocol.length());

            SuningLog.e("HttpUrlFilter", "urlStr " + urlStr);
            try {
                return new URL(urlStr);
            } catch (MalformedURLException e) {
                // If the rewritten string cannot be parsed, the original URL is used.
                SuningLog.e("HttpUrlFilter", e);
            }

        }
        return url;
    }

    @Override
    public String modifyRequestUrl(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return urlString;
        }
        String url = "//";
        if (urlString.startsWith(url)) {
            return "http:" + urlString;
        }
        return urlString;
    }
}
