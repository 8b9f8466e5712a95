// Stand-in for the maker's DNS cache SDK (com.mivaro.dnscache). The SDK refreshes its cached host
// addresses while the app is in front; here names resolve through the system, so there is no cache
// to start or stop: the calls only keep whether the app is in front.
package com.mivaro.dnscache;

public class SNDnsProcessor {
    private static boolean resumed;

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
