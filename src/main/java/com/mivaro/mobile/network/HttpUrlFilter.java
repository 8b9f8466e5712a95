package com.mivaro.mobile.network;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.modify.ConnectURLModifier;
import com.mivaro.mobile.ebuy.snsdk.net.modify.RequestUrlModifier;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades http URLs to https unless the host is in the disable list, and prefixes
 * protocol-relative "//" URLs with "http:".
 */
public class HttpUrlFilter implements RequestUrlModifier, ConnectURLModifier {
    protected boolean isHttpsEnable;
    private List<String> disableHostList;

    public HttpUrlFilter() {
        this(true, null);
    }

    /**
     * disabledHostList:不开启https的host
     *
     * @param isHttpsEnable   是否支持https
     * @param disableHostList 禁用主机地址
     */
    public HttpUrlFilter(boolean isHttpsEnable, List<String> disableHostList) {
        this.isHttpsEnable = isHttpsEnable;
        this.disableHostList = disableHostList;
        // The list is only created when https is on. When https is off it may stay null, because
        // modifyConnectURL then never reads it.
        if (isHttpsEnable && disableHostList == null) {
            this.disableHostList = new ArrayList<>();
        }
    }

    @Override
    public URL modifyConnectURL(URL url) {
        if (url != null && isHttpsEnable) {
            String protocol = url.getProtocol();
            // startsWith("http") matches both http and https, so an https URL whose host is in the
            // list is downgraded to http.
            if (protocol != null && protocol.startsWith("http") && disableHostList != null) {
                String host = url.getHost();
                boolean isOpenHttps = true;
                for (String d : disableHostList) {
                    if (d.equals(host)) {
                        isOpenHttps = false;
                        break;
                    }
                }
                String urlStr = url.toString();
                urlStr = (isOpenHttps ? "https" : "http") + urlStr.substring(protocol.length());
                if (SuningLog.logEnabled) {
                    SuningLog.e("HttpUrlFilter", "urlStr " + urlStr);
                }
                try {
                    return new URL(urlStr);
                } catch (MalformedURLException e) {
                    SuningLog.e("HttpUrlFilter", e);
                }
            }
        }
        // The input is returned unchanged when it is null, https is off, the protocol is not
        // http(s), or the rebuilt string fails to parse.
        return url;
    }

    @Override
    public String modifyRequestUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url.startsWith("//") ? "http:" + url : url;
    }
}
