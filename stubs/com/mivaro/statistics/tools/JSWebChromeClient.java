// Stand-in for the maker's Cloudytrace SDK (com.mivaro.statistics.tools): the WebChromeClient that
// its web-page statistics install.
package com.mivaro.statistics.tools;

import android.webkit.WebChromeClient;

public class JSWebChromeClient extends WebChromeClient {
}
