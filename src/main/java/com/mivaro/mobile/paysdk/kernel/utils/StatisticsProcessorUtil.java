/*
 * Static wrappers that forward statistics calls to two processors. CloudytraceStatisticsProcessor
 * receives custom, exception, performance and user-id data, and StatisticsProcessor receives
 * custom events and page resume and pause. onResume(Context, String) and onPause(Context) also
 * notify CloudytraceStatisticsProcessor, while the Fragment and five-argument overloads report
 * only to StatisticsProcessor. Overloads exist for both the platform android.app.Fragment and the
 * androidx Fragment, and openConn_SNIn opens URL connections through SNInstrumentation.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;

import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 *
 * @Description 数据统计处理
 *
 */
public final class StatisticsProcessorUtil {

    /**
     * @param body 保存数据的实体，确保为可序列化的一个实体类
     */
    public static void setCustomData(String type, String operate, Object body, boolean isStart) {
        // isStart is passed through unchanged; the three-argument overload below leaves it to the
        // processor's own default.
        CloudytraceStatisticsProcessor.setCustomData(type, operate, body, isStart);
    }
    /**
     * @param body 保存数据的实体，确保为可序列化的一个实体类
     */
    public static void setCustomData(String type, String operate, Object body) {
        CloudytraceStatisticsProcessor.setCustomData(type, operate, body);
    }

    public static void setBusiExceptionData(String eStatus, String eModule,
                                            String eIF, String eErrCode, String eErrDetail, String eOrderID,
                                            String eProdNo, String eProdName, String eData) {
        CloudytraceStatisticsProcessor.setBusiExceptionData(eStatus, eModule, eIF,
                eErrCode, eErrDetail, eOrderID, eProdNo, eProdName, eData);
    }

    public static void setPerfData(String pageURL, String startTime,
                                   String endTime, String responseCode, String phoneNum) {

        CloudytraceStatisticsProcessor.setPerfData(pageURL, startTime,
                endTime, responseCode, phoneNum);
    }

    public static void setUserId(String userId) {
        CloudytraceStatisticsProcessor.setUserId(userId);
    }

    /**
     *
     * @param yaEventType 统计事件类型
     * @param title 页面名称
     * @param subject 事件类型
     */
    public static void setCustomEvent(String yaEventType, String title, String subject) {
        StatisticsProcessor.setCustomEvent(yaEventType, title, subject);
    }

    public static void onResume(Context context, String pageName) {
        // A null or empty page name falls back to the processor's no-name resume instead of
        // passing the empty value on.
        if (TextUtils.isEmpty(pageName)) {
            StatisticsProcessor.onResume(context);
        } else {
            StatisticsProcessor.onResume(context, pageName);
        }
        //统计资源访问页面信息
        CloudytraceStatisticsProcessor.onResume(context);

    }

    /**
     * 应用于Fragment
     */
    public static void onResume(Fragment context, String title) {
        if (TextUtils.isEmpty(title)) {
            StatisticsProcessor.onResume(context);
        } else {
            StatisticsProcessor.onResume(context, title);
        }
    }

    public static void onResume(androidx.fragment.app.Fragment context, String title) {
        if (TextUtils.isEmpty(title)) {
            StatisticsProcessor.onResume(context);
        } else {
            StatisticsProcessor.onResume(context, title);
        }
    }

    public static void onResumeForSA(Context context, String pageName, String pageId, Map<String, String> bvParam) {
        StatisticsProcessor.onResume(context, pageName, pageId, bvParam);
    }

    public static void onResumeForSA(androidx.fragment.app.Fragment fragment, String title, String pageId, Map<String, String> bvParam) {
        StatisticsProcessor.onResume(fragment, title, pageId, bvParam);
    }

    public static void onPause(Context context) {
        // The Context-only pause sends empty strings for page name, type, ifid and params.
        StatisticsProcessor.onPause(context, "", "", "", "");
        //统计资源访问页面信息
        CloudytraceStatisticsProcessor.onPause(context);
    }

    /**
     * 应用于Fragment
     */
    public static void onPause(Fragment context) {
        StatisticsProcessor.onPause(context, "", "", "", "");
    }

    public static void onPause(Context context, String pageName, String pageType, String ifid, String params) {
        // Unlike onPause(Context), this overload does not notify CloudytraceStatisticsProcessor.
        StatisticsProcessor.onPause(context, pageName, pageType, ifid, params);
    }

    public static void onPause(androidx.fragment.app.Fragment context, String pageName, String pageType, String ifid, String params) {
        StatisticsProcessor.onPause(context, pageName, pageType,
                ifid, params);
    }

    /**
     * 应用于Fragment
     */
    public static void onPause(androidx.fragment.app.Fragment context) {
        StatisticsProcessor.onPause(context, "", "", "", "");
    }

    public static URLConnection openConn_SNIn(URL url) throws IOException {
        // A null url returns null without opening anything, so callers must check the result.
        if (url == null) return null;
        return SNInstrumentation.openConnection(url);
    }

    public static URLConnection openConn_SNIn(URL url, Proxy proxy) throws IOException {
        // Returns null when either url or proxy is null.
        if (url == null || proxy == null) return null;
        return SNInstrumentation.openConnection(url, proxy);
    }

}
