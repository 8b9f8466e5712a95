// Stand-in for the maker's Cloudytrace SDK instrumentation of UC web views
// (com.mivaro.statistics.tools): nothing is timed, so leaving a web view has nothing to end.
package com.mivaro.statistics.tools;

import android.view.View;

public class SNUcInstrument {

    public static void quitWebView(View webView) {
    }
}
