// Stand-in for the maker's Cloudytrace SDK (com.mivaro.statistics.tools): the WebViewClient that
// its web-page statistics install.
package com.mivaro.statistics.tools;

import android.webkit.WebViewClient;

public class JSWebViewClient extends WebViewClient {
}
