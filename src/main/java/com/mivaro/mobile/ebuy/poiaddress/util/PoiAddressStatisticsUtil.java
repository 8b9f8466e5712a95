/*
 * Thin wrappers that send tracking events to the statistics libraries and echo each one to the
 * log. setBusyStatisticStart returns a timestamp; the caller keeps it and passes it to
 * setBusyStatisticSuccess, which turns it into the elapsed time it reports. The fail method
 * instead takes a response-time string from the caller.
 */
package com.mivaro.mobile.ebuy.poiaddress.util;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.statistics.BusyStatistic;
import com.mivaro.sastatistics.StatisticsProcessor;

public class PoiAddressStatisticsUtil {
    public static void setSNPMNormal(String pageId, String modId, String eleid, boolean isExposure) {
        // The three ids are joined in the same order as the names in valueName, with "$@$" between
        // them, e.g. "p$@$m$@$e".
        String values = pageId + "$@$" + modId + "$@$" + eleid;
        String valueName = "pageid$@$modid$@$eleid";
        // true records an exposure, false a click.
        String eventName = isExposure ? "exposure" : "comclick";
        StatisticsProcessor.setCustomEvent(eventName, valueName, values);
        SuningLog.e(" --" + eventName + "-- SNPM 统一埋点 ----> " + "pageid$@$modid$@$eleid  --values--> " + values);
    }

    public static long setBusyStatisticStart(String page, Class cls) {
        BusyStatistic.start(page, cls.getName());
        SuningLog.e("BusyStatistic -- Start------" + page + "--" + cls.getName());
        // Keep this value and pass it to setBusyStatisticSuccess as startTime.
        return System.currentTimeMillis();
    }

    public static void setBusyStatisticSuccess(String page, Class cls, String success, long startTime, SuningNetTask task) {
        // Elapsed milliseconds, e.g. a start of 1000 with the clock now at 1250 reports "250".
        long endTime = System.currentTimeMillis() - startTime;//耗时
        BusyStatistic.success(page, cls.getName(), success, String.valueOf(endTime), task);
        SuningLog.e("BusyStatistic -- Success--" + page + "--" + cls.getName() + "-- " + endTime + "ms -- " +success);
    }

    public static void setBusyStatisticFail(String page, Class cls, String responseTime, String registryCode, String errorInfo, SuningNetTask task) {
        BusyStatistic.fail(page, cls.getName(), responseTime, registryCode, errorInfo, task);
        SuningLog.e("BusyStatistic -- Fail-----> " + page + " -- " + cls.getName() + " -- " + registryCode + " -- " + errorInfo + " -- " + responseTime);

    }
}
