package com.mivaro.mobile.statistics;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.snbase.SNBaseActivity;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.util.Map;

/**
 * Only the fail overloads report anything. The start and success overloads only turn the Activity
 * into its class name and then do nothing.
 */
public class BusyStatistic {

    /**
     * 进入Activity时的流程开始（已不做任何统计）
     *
     * @param module   模块标识
     * @param activity Activity实例
     * @deprecated 无需调用此方法
     */
    @Deprecated
    public static void start(String module, Activity activity) {
        // A null activity throws NullPointerException here, even though the String overload it
        // calls is empty.
        String activityName = activity.getClass().getName();
        start(module,activityName);
    }

    /**
     * 进入Activity时的流程开始（已不做任何统计）
     *
     * @param module   模块标识
     * @param activity Activity实例
     * @deprecated 无需调用此方法
     */
    @Deprecated
    public static void start(String module, SNBaseActivity activity) {
        String activityName = activity.getClass().getName();
        start(module,activityName);
    }

    /**
     * 流程成功结束（已不做任何统计）
     *
     * @param module   模块标识
     * @param activity Activity对象
     * @deprecated 无需调用此方法
     * @see #fail(String, SNBaseActivity, String, String, String, SuningNetTask)
     */
    @Deprecated
    public static void success(String module, Activity activity, String funcId, String displayExternal, SuningNetTask suningNetTask) {
        // Delegates to the empty String overload, so no success is ever reported.
        String activityName = activity.getClass().getName();
        success(module,activityName,funcId,displayExternal,suningNetTask);
    }

    /**
     * 流程成功结束（已不做任何统计）
     *
     * @param module   模块标识
     * @param activity Activity对象
     * @deprecated 无需调用此方法
     * @see #fail(String, SNBaseActivity, String, String, String, SuningNetTask)
     */
    @Deprecated
    public static void success(String module, SNBaseActivity activity, String funcId, String displayExternal, SuningNetTask suningNetTask) {
        String activityName = activity.getClass().getName();
        success(module,activityName,funcId,displayExternal,suningNetTask);
    }

    /**
     * 上报业务异常
     *
     * @param module   模块标识
     * @param activity Activity对象
     * @param funcId 访问的功能点ID
     * @param displayExternal 未知用处，可以为null
     * @param errDetail 异常信息
     * @param suningNetTask 异步任务
     */
    public static void fail(String module, Activity activity, String funcId, String displayExternal, String errDetail, SuningNetTask suningNetTask) {
        // The full class name becomes the activity value, which statistic rejects when it is
        // empty. A null activity throws NullPointerException.
        String activityName = activity.getClass().getName();
        fail(module,activityName,funcId,displayExternal,errDetail,suningNetTask);
    }

    /**
     * 上报业务异常
     *
     * @param module   模块标识
     * @param activity Activity对象
     * @param funcId 访问的功能点ID
     * @param displayExternal 未知用处，可以为null
     * @param errDetail 异常信息
     * @param suningNetTask 异步任务
     */
    public static void fail(String module, SNBaseActivity activity, String funcId, String displayExternal, String errDetail, SuningNetTask suningNetTask) {
        String activityName = activity.getClass().getName();
        fail(module,activityName,funcId,displayExternal,errDetail,suningNetTask);
    }

    /**
     * 不做任何操作
     *
     * @param module   模块标识
     * @param activity Activity全类名
     * @deprecated 无需调用此方法
     */
    @Deprecated
    public static void start(String module, String activity) {
    }
    /**
     * 不做任何操作
     *
     * @param module   模块标识
     * @param activity Activity全类名
     */
    @Deprecated
    public static void success(String module, String activity, String funcId, String displayExternal, SuningNetTask suningNetTask) {
    }

    /**
     * 上报业务异常
     *
     * @param module   模块标识
     * @param activity Activity全类名
     * @param funcId 访问的功能点ID
     * @param displayExternal 未知用处，可以为null
     * @param errDetail 异常信息
     * @param suningNetTask 异步任务
     */
    public static void fail(String module, String activity, String funcId, String displayExternal, String errDetail, SuningNetTask suningNetTask) {

        // May be null. Reporting still goes ahead without a trace id.
        String traceId = getTraceId(suningNetTask);

        // Every failure is reported with returnCode "0" and bizType "3". The caller cannot change
        // these.
        statistic(module,activity,funcId,displayExternal,errDetail,
                "0", "3", traceId);
    }

    /**
     * Returns null when the task is null, when it has no request headers, or when the
     * "hiro_trace_id" header is absent.
     */
    private static String getTraceId(SuningNetTask suningNetTask) {
        if(suningNetTask == null){
            return null;
        }
        Map<String,String> headers = suningNetTask.getRequestHeaders();
        if(headers==null){
            return null;
        }
        return headers.get("hiro_trace_id");
    }

    private static void statistic(String module, String activity, String funcId, String jcp, String errMssage, String returnCode,
                                  String bizType, final String traceId) {
        // A null module throws, but an empty module is accepted. A null or empty activity throws.
        // A null errDetail throws, but an empty one passes. funcId, jcp and traceId are not
        // checked.
        if (module == null) {
            throw new RuntimeException("module is null");
        }
        if (TextUtils.isEmpty(activity)) {
            throw new RuntimeException("activity is null");
        }
        if (errMssage == null) {
            throw new RuntimeException("errDetail is null");
        }
        // The last argument is always the constant "2".
        CloudytraceStatisticsProcessor.setBusiExceptionData(module,activity,funcId,jcp,errMssage,
               returnCode,bizType,traceId,"2");
    }

}
