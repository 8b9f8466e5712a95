/*
 * Tracks module load timing for Cloudytrace in a shared singleton. moduleStart registers a module
 * id and stores the pvId that the processor returns. setMoudleName, viewStart, viewEnd and
 * moduleEnd look that pvId up and return silently when none is stored, and moduleEnd then forgets
 * the id. So moduleStart has to run first for a module's reports to be sent.
 */
package com.mivaro.mobile.common.statistics;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.agent.outenum.ModuleDataType;

import java.util.HashMap;
import java.util.Map;

public class ModuleStatistic {
    /**
     * The map is static but created in the private constructor, which runs once when the eager
     * instance is initialized.
     */
    private static Map<String, String> modules;

    private static ModuleStatistic instance = new ModuleStatistic();

    private ModuleStatistic() {
        modules = new HashMap<>();
    }

    public static ModuleStatistic getInstance() {
        return instance;
    }

    /**
     * Module开始,记录云痕返回的ID
     *
     * @param modeluId 云痕提供的模块ID
     * @param url      任务对应的URL地址
     */
    public synchronized void moduleStart(String modeluId, String url) {
        // Invalid arguments throw here, while the other methods just return on an unknown id.
        if (TextUtils.isEmpty(modeluId) || TextUtils.isEmpty(url)) {
            throw new RuntimeException("param is invalid");
        }

        // Restarting an id replaces its pvId, so later reports go against the newest start.
        if (modules.containsKey(modeluId)) {
            modules.remove(modeluId);
        }
        // A null or empty pvId makes every later lookup for this id return without reporting.
        String pvId = CloudytraceStatisticsProcessor.moduleStart(modeluId, url);
        modules.put(modeluId, pvId);
    }

    /**
     * 上报Module的网络请求、数据解析及数据填充时间
     */
    public void setMoudleName(String modelId, SuningNetTask netTask) {

        String pvId = getModuleId(modelId);
        if (TextUtils.isEmpty(pvId)) {
            return;
        }
        long startTime = 0;// 异步任务开始时间，精确到毫秒的时间戳
        long stopTime = 0;// 异步任务结束时间，精确到毫秒的时间戳
        long dataStartTime = 0;// 数据解析开始时间，精确到毫秒的时间戳
        long dataStopTime = 0;// 数据解析结束时间。精确到毫秒的时间戳
        long viewStartTime = 0;// 数据填充开始时间时间，精确到毫秒的时间戳
        long viewStopTime = 0;// 数据填充结束时间时间，精确到毫秒的时间戳

        // A null task leaves all six times at 0.
        if (netTask != null) {

            startTime = netTask.getRequestStartTime();
            stopTime = netTask.getRequestFinishTime();
            dataStartTime = netTask.getParseStartTime();
            dataStopTime = netTask.getParseFinishTime();
            viewStartTime = netTask.getDataStartTime();
            viewStopTime = netTask.getDataEndTime();
        }

        // With no request start time, start and stop both become now, which reports a zero-length
        // request. The parse and view times keep whatever the task gave.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
            stopTime = startTime;
        }
        CloudytraceStatisticsProcessor.setModuleTime(pvId, startTime, stopTime, dataStartTime, dataStopTime, viewStartTime,
                viewStopTime);

    }

    /**
     * Module开始刷新页面数据
     */
    public void viewStart(String modelId) {
        String pvId = getModuleId(modelId);
        if (TextUtils.isEmpty(pvId)) {
            return;
        }

        CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.viewStart, pvId);

    }

    /**
     * Module页面数据刷新结束
     */
    public void viewEnd(String modelId) {
        String pvId = getModuleId(modelId);
        if (TextUtils.isEmpty(pvId)) {
            return;
        }

        CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.viewEnd, pvId);
    }

    /**
     * Module数据刷新结束
     */
    public synchronized void moduleEnd(String modelId) {
        String pvId = getModuleId(modelId);
        if (TextUtils.isEmpty(pvId)) {
            return;
        }
        CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.moduleEnd, pvId);
        // Later calls for this id do nothing until moduleStart runs again.
        modules.remove(modelId);
    }

    /**
     * Synchronized so the unsynchronized view methods read the map under the same lock as start
     * and end.
     */
    private synchronized String getModuleId(String modelId) {
        return modules.get(modelId);
    }

}
