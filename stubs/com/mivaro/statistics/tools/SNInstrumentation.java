// Stand-in for the maker's Cloudytrace SDK instrumentation (com.mivaro.statistics.tools): the SDK
// wraps connections and web views to time them; here the calls go straight through.
package com.mivaro.statistics.tools;

import android.webkit.WebView;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public class SNInstrumentation {

    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }

    public static URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        return url.openConnection(proxy);
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    /** Installs the given clients (those not null) on the view and returns it. */
    public static WebView setWebViewListener(WebView view, String initData, JSWebViewClient webViewClient, JSWebChromeClient webChromeClient) {
        if (webViewClient != null) {
            view.setWebViewClient(webViewClient);
        }
        if (webChromeClient != null) {
            view.setWebChromeClient(webChromeClient);
        }
        return view;
    }

    public static void quitWebView(WebView webView) {
    }
}
