package com.mivaro.mobile.epa.statistic.util;

import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Maps the proxy's environment codes (CustomStatisticsProxy.URL_SIT, URL_PRD, URL_PREXG, URL_PRE) to
 * the value each statistics SDK expects.
 */
public class UrlEnvMapper {

    /** SA statistics: its own codes are the same numbers. */
    public static int getSaUrlEnv(int urlSitOrPrd) {
        return urlSitOrPrd;
    }

    /** Cloudytrace: the environment's name. */
    public static String getCloudytraceEnv(int urlSitOrPrd) {
        return name(urlSitOrPrd);
    }

    /** Device-info SDK: the environment's name. */
    public static String getTrackUrlEnv(int urlSitOrPrd) {
        return name(urlSitOrPrd);
    }

    private static String name(int urlSitOrPrd) {
        switch (urlSitOrPrd) {
            case CustomStatisticsProxy.URL_SIT:
                return "sit";
            case CustomStatisticsProxy.URL_PREXG:
                return "prexg";
            case CustomStatisticsProxy.URL_PRE:
                return "pre";
            default:
                return "prd";
        }
    }
}
