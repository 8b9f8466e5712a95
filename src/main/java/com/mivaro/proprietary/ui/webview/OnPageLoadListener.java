/*
 * Hooks around page loads and load errors; handleRedirect reports whether it consumed a URL.
 */
package com.mivaro.proprietary.ui.webview;

import android.webkit.WebView;

public interface OnPageLoadListener {
    void onBeforePageLoad(WebView webView, String url);

    void onAfterPageLoad(WebView webView, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    boolean handleRedirect(WebView webView, String url);
}
