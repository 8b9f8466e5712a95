/*
 * Image download connector that passes each URL through the optional HttpUrlFilter, so it may be
 * upgraded to https, before handing it to the base connector. Connections are opened through
 * SNInstrumentation.openConnection and cast to HttpURLConnection.
 */
package com.mivaro.mobile.common.utils;

import com.mivaro.mobile.ebuy.snsdk.cache.net.BaseNetConnector;
import com.mivaro.mobile.ebuy.snsdk.cache.net.NetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片网络请求控制器
 */
public class ImageNetConnector extends BaseNetConnector {
    private HttpUrlFilter httpUrlFilter;

    public ImageNetConnector(HttpUrlFilter urlFilter) {
        httpUrlFilter = urlFilter;
    }

    @Override
    public NetResult connect(String urlStr) {
        if (httpUrlFilter != null) {
            try {
                // A URL that cannot be parsed is logged and fetched unchanged by the fallback
                // below; with no filter, the string goes straight to the base class.
                URL url = new URL(urlStr);
                url = httpUrlFilter.modifyConnectURL(url);
                return super.connect(url.toString());
            } catch (MalformedURLException e) {
                SuningLog.e("ImageNetConnector", e);
            }
        }
        return super.connect(urlStr);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // The cast requires an HTTP or HTTPS URL; any other scheme would fail with
        // ClassCastException.
        return (HttpURLConnection) SNInstrumentation.openConnection(url);
    }
}
