/*
 * Reports dialog tracking events to the statistics SDK as two parallel strings, parameter names
 * and values, each joined with "$@$" so that the n-th name labels the n-th value. exposure and
 * clickBuryPoint build identical pairs from the click key layout of page id, module id, element
 * id, activity id and task id, and differ only in the event name they pass to sendRecommendEvent,
 * which forwards to StatisticsProcessor.setCustomEvent and logs the result. getEncodeResult
 * URL-encodes text as UTF-8.
 */
package com.mivaro.mobile.components.marketingdialog;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.net.URLEncoder;

/**
 * snpm 上报
 */

public class SnpmUtils {
    public static final String SNPM_PGCATE = "10009";
    public static final String SNPM_PGTITLE = "全链路弹窗";
    public static final String SNPM_PAGEID = "aivuBAAAaA";

    //点击事件
    private static final String EVENT_KEY_CLICK = "comclick";
    //曝光事件
    private static final String EVENT_KEY_EXPOSURE = "exposure";

    //分隔符
    private static final String EVENT_SEPARATOR = "$@$";

    //modid
    public static final String SNPM_MODID = "01";

    //图片
    public static final String MARKETING_IMAGE_ELEID = "01";
    //领取优惠券
    public static final String MARKETING_COUPON_RECEIVE_BEFORE_ELEID = "02";
    //取消
    public static final String MARKETING_CANCEL_ELEID = "03";

    //领取优惠券后
    public static final String MARKETING_COUPON_RECEIVE_AFTER_ELEID = "04";

    // 零售场景化埋点参数
    public static final String MARKETING_BURYPOINT_EXPOSURE_KEY = "pgid$@$pgcate$@$pgtitle$@$sntc_activityid$@$sntc_taskid";

    public static final String MARKETING_BURYPOINT_SCENE = "$@$sntc_sceneid";

    public static final String MARKETING_BURYPOINT_IMG = "$@$targeturl";

    public static final String MARKETING_BURYPOINT_CLICK_KEY = "pageid$@$modid$@$eleid$@$sntc_activityid$@$sntc_taskid";

    public static final String MARKETING_BURYPOINT_COUPON = "$@$sntc_activityid$@$sntc_taskid";

    /**
     * Null or empty sceneId, activityId and taskId become "", so the five base positions are
     * always present; each optional field adds its name and its value together or not at all,
     * keeping both lists aligned. With sceneId "s1", eleId "02", activityId "a", taskId "t" and
     * nothing else, the keys end in "sntc_taskid$@$sntc_sceneid" and the values read
     * "aivuBAAAaA$@$01$@$02$@$a$@$t$@$s1".
     */
    public static void exposure(String sceneId, String activityId, String taskId, String eleId, String unLoginTargetUrl, String unLoginActivityId) {
        String idKeys = MARKETING_BURYPOINT_CLICK_KEY;
        StringBuffer idValues = new StringBuffer();

        sceneId = TextUtils.isEmpty(sceneId) ? "" : sceneId;
        activityId = TextUtils.isEmpty(activityId) ? "" : activityId;
        taskId = TextUtils.isEmpty(taskId) ? "" : taskId;

        // Values are appended unescaped, so a value containing "$@$" adds a position and shifts
        // every later value against its name; eleId is not normalised, and StringBuffer appends a
        // null as the text "null".
        idValues.append(SNPM_PAGEID)
                .append(EVENT_SEPARATOR)
                .append(SNPM_MODID)
                .append(EVENT_SEPARATOR)
                .append(eleId)
                .append(EVENT_SEPARATOR)
                .append(activityId)
                .append(EVENT_SEPARATOR)
                .append(taskId)
        ;

        if (!TextUtils.isEmpty(sceneId)) {
            idKeys += MARKETING_BURYPOINT_SCENE;
            idValues.append(EVENT_SEPARATOR)
                    .append(sceneId)
            ;
        }

        if (!TextUtils.isEmpty(unLoginTargetUrl)) {
            idKeys += MARKETING_BURYPOINT_IMG;
            idValues.append(EVENT_SEPARATOR)
                    .append(unLoginTargetUrl)
            ;
        }

        if (!TextUtils.isEmpty(unLoginActivityId)) {
            // The unLogin activity id is labelled "activityid", separate from the sntc_activityid
            // position earlier.
            idKeys += EVENT_SEPARATOR + "activityid";
            idValues.append(EVENT_SEPARATOR)
                    .append(unLoginActivityId)
            ;
        }

        sendRecommendEvent(EVENT_KEY_EXPOSURE, idKeys, idValues.toString());
    }

    /**
     * Builds the same key and value pair as exposure, step for step, but reports it as the click
     * event.
     */
    public static void clickBuryPoint(String sceneId, String activityId, String taskId, String eleId, String unLoginTargetUrl, String unLoginActivityId) {
        String idKeys = MARKETING_BURYPOINT_CLICK_KEY;
        StringBuffer idValues = new StringBuffer();

        sceneId = TextUtils.isEmpty(sceneId) ? "" : sceneId;
        activityId = TextUtils.isEmpty(activityId) ? "" : activityId;
        taskId = TextUtils.isEmpty(taskId) ? "" : taskId;

        idValues.append(SNPM_PAGEID)
                .append(EVENT_SEPARATOR)
                .append(SNPM_MODID)
                .append(EVENT_SEPARATOR)
                .append(eleId)
                .append(EVENT_SEPARATOR)
                .append(activityId)
                .append(EVENT_SEPARATOR)
                .append(taskId)
        ;

        if (!TextUtils.isEmpty(sceneId)) {
            idKeys += MARKETING_BURYPOINT_SCENE;
            idValues.append(EVENT_SEPARATOR)
                    .append(sceneId)
            ;
        }

        if (!TextUtils.isEmpty(unLoginTargetUrl)) {
            idKeys += MARKETING_BURYPOINT_IMG;
            idValues.append(EVENT_SEPARATOR)
                    .append(unLoginTargetUrl)
            ;
        }

        if (!TextUtils.isEmpty(unLoginActivityId)) {
            idKeys += EVENT_SEPARATOR + "activityid";
            idValues.append(EVENT_SEPARATOR)
                    .append(unLoginActivityId)
            ;
        }

        sendRecommendEvent(EVENT_KEY_CLICK, idKeys, idValues.toString());
    }

    /**
     * SNPM 事件上报
     *
     * @param eventName  上报SP的事件Id
     * @param uploadKeys SP定义的参数名称
     * @param uploadData SP定义的参数值
     */
    private static void sendRecommendEvent(String eventName, String uploadKeys, String uploadData) {
        // Keys and values go to the SDK exactly as built; the log line repeats them at error
        // level.
        StatisticsProcessor.setCustomEvent(eventName, uploadKeys, uploadData);
        SuningLog.e("--SnpmUtils-------- ", eventName + "  -->  " + uploadKeys + "  =  " + uploadData);
    }

    /**
     * Uses form encoding, so "a b&c" becomes "a+b%26c"; empty input or an encoding failure returns
     * "".
     */
    public static String getEncodeResult(String text) {
        String encodeText = "";
        if (!TextUtils.isEmpty(text)) {
            try {
                encodeText = URLEncoder.encode(text, "UTF-8");
            } catch (Exception e) {
                SuningLog.e("" + e);
            }
        }
        return encodeText;
    }
}
