package com.mivaro.mobile.yunxin.ui.utils;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * Failure reports of the IM plugin, written to the log under a module code.
 */
public class LogStatisticsUtils {

    private static final String TAG = "LogStatisticsUtils";

    private static LogStatisticsUtils sInstance;

    public static synchronized LogStatisticsUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LogStatisticsUtils();
        }
        return sInstance;
    }

    /**
     * Code of a failure: the module name and the error number joined by "-".
     */
    public static String getLogCode(String module, String errorNo) {
        return module + "-" + errorNo;
    }

    public void doLogStatisticsFail(Context context, String pageName, String url, String logCode, String detail, Class<?> source) {
        SuningLog.e(TAG, pageName + " " + logCode + " " + (source == null ? "" : source.getSimpleName()) + " " + url + " " + detail);
    }
}
