/*
 * Sends custom analytics events for the pickup-point pages. Each setSNPMClick overload builds two
 * parallel strings joined by "$@$": a key list starting pageid, modid, eleid, and a value list
 * holding the matching arguments. Optional store code and POI id keys are appended only when a
 * value is present, which keeps keys and values aligned. The boolean flag picks the event type,
 * "exposure" or "comclick", and setBusyStatisticFail forwards a failed network task to
 * BusyStatistic.
 */
package com.mivaro.mobile.ebuy.pickuppoint.util;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.statistics.BusyStatistic;
import com.mivaro.sastatistics.StatisticsProcessor;

public class PickUpSNPMUtil {
    private static final String TAG = "PickUpSNPMUtil";

    /**
     * 适用于 没有doc参数
     * 拼接格式例如pageid$@$modid$@$eleid
     *
     * @param pageId
     * @param modId
     * @param eleId
     */
    public static void setSNPMClick(String pageId, String modId, String eleId, boolean isExposure) {
        // Passes an empty store code, so the sp_storecd key is left out.
        setSNPMClick(pageId, modId, eleId,"", isExposure);
    }

    /**
     * 适用于 含有doc参数
     * 拼接格式例如pageid$@$modid$@$eleid$@$doc
     *
     * @param pageId
     * @param modId
     * @param eleId
     * @param storeCode 如果引入doc,doc放在S标准最后
     */
    public static void setSNPMClick(String pageId, String modId, String eleId, String storeCode, boolean isExposure) {
        // Example: ("p1", "m1", "e1", "S01", false) sends type comclick with keys
        // pageid$@$modid$@$eleid$@$sp_storecd and values p1$@$m1$@$e1$@$S01.
        String stand = pageId + "$@$" + modId + "$@$" + eleId;
        String code = "pageid" + "$@$" + "modid" + "$@$" + "eleid";
        if (!TextUtils.isEmpty(storeCode)) {
            code += "$@$" + "sp_storecd";
            stand += "$@$" + storeCode;
        }
        String clickType = isExposure ? "exposure" : "comclick";
        StatisticsProcessor.setCustomEvent(clickType, code, stand);
        // This overload logs every event, while the six-argument one logs only when logging is
        // enabled.
        SuningLog.e("----SNPM---" + clickType + "---->> " + stand);
    }
    /**
     * 适用于 含有doc参数
     * 拼接格式例如pageid$@$modid$@$eleid$@$doc
     *
     * @param pageId
     * @param modId
     * @param eleId
     * @param storeCode 如果引入doc,doc放在S标准最后
     * @param poiId
     * */
    public static void setSNPMClick(String pageId, String modId, String eleId, String storeCode, String poiId, boolean isExposure) {
        String stand = pageId + "$@$" + modId + "$@$" + eleId;
        String code = "pageid" + "$@$" + "modid" + "$@$" + "eleid";
        if (!TextUtils.isEmpty(storeCode)) {
            code += "$@$" + "sp_storecd";
            stand += "$@$" + storeCode;
        }
        // Each optional pair is added on its own, so with an empty store code and poiId "P9" the
        // keys end in eleid$@$poiid and the values in e1$@$P9.
        if(!TextUtils.isEmpty(poiId)){
            code += "$@$poiid";
            stand += "$@$" + poiId;
        }
        String clickType = isExposure ? "exposure" : "comclick";
        StatisticsProcessor.setCustomEvent(clickType, code, stand);
        if (SuningLog.logEnabled) {
            SuningLog.e(TAG, "----SNPM---" + clickType + "---->> " + stand);
        }
    }


    /**
     * 失败埋点
     *
     * @param stand
     * @param className
     * @param response_code         网络接口返回状态码
     * @param response_desc         网络接口返回状态描述
     * @param exception_html_status 异常状态
     * @param task                  SuningNetTask
     */
    public static void setBusyStatisticFail(String stand, Class<?> className, String response_code, String response_desc,
                                            String exception_html_status, SuningNetTask task) {
        // className must not be null, because its name is read both for the statistic and for the
        // log line.
        BusyStatistic.fail(stand, className.getName(), response_code, response_desc, exception_html_status, task);
        SuningLog.e("---SNPM---BusyStatistic -- Fail-------" + stand + "--" + className.getName() + " -- " + response_desc + " -- " + exception_html_status + " -- " + response_code);
    }

}
