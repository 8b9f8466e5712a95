/*
 * Keeps a map from module name to the id returned by CloudytraceStatisticsProcessor.moduleStart,
 * so that later calls can report timing for a module by name alone. moduleStart must come first.
 * setMoudleName, viewStart, viewEnd and moduleEnd look up the stored id and return silently when
 * none exists. moduleEnd sends the end event and drops the entry.
 */
package com.mivaro.mobile.statistics;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.agent.outenum.ModuleDataType;

import java.util.HashMap;
import java.util.Map;

public class ModuleStatistic {

    private static ModuleStatistic instance = new ModuleStatistic();

    private static Map<String,String> modules;

    private ModuleStatistic(){
        // The static map is created by the private constructor. That constructor runs once, for
        // the eager instance built at class load, so the map exists before getInstance can return.
        modules = new HashMap<>();
    }

    public static ModuleStatistic getInstance(){
        return instance;
    }

    /**
     * 模块开始上报
     */
    public synchronized void moduleStart(String moduleName,String pageName) {
        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(pageName)) {
            throw new RuntimeException("param is invalid");
        }
        // Starting the same name again replaces the earlier id. Later calls for that name then
        // report against the newest run only.
        if (modules.containsKey(moduleName)) {
            modules.remove(moduleName);
        }

        String moduleId = CloudytraceStatisticsProcessor.moduleStart(moduleName,pageName);
        modules.put(moduleName, moduleId);
    }

    /**
     * 上报模块的请求时间、解析时间和数据时间
     * @param moduleName
     */
    public void setMoudleName(String moduleName,SuningNetTask suningNetTask){
        String moudleId = getModuleId(moduleName);

        // An empty id means moduleStart was never called for this name or moduleEnd already
        // removed it, so nothing is reported.
        if(TextUtils.isEmpty(moudleId)){
            return;
        }

        long requestSartTime = 0L;
        long requestFinishTime = 0L;
        long parseStartTime = 0L;
        long parseFinishTime = 0L;
        long dataStartTime = 0L;
        long dataEndTime = 0L;
        if(suningNetTask!=null){
            requestSartTime = suningNetTask.getRequestStartTime();
            requestFinishTime = suningNetTask.getRequestFinishTime();
            parseStartTime = suningNetTask.getParseStartTime();
            parseFinishTime = suningNetTask.getParseFinishTime();
            dataStartTime = suningNetTask.getDataStartTime();
            dataEndTime = suningNetTask.getDataEndTime();
        }

        // With no task, or a task whose start time is 0, request start and finish both become the
        // current time. For example, both become 1000 ms, giving a zero-length request, while the
        // parse and data times stay 0.
        if(requestSartTime == 0L){
            requestSartTime = requestFinishTime = System.currentTimeMillis();
        }

        CloudytraceStatisticsProcessor.setModuleTime(moudleId,requestSartTime,requestFinishTime,parseStartTime,parseFinishTime,dataStartTime,dataEndTime);
    }

    /**
     * view开始
     */
    public void viewStart(String moduleName){
        String moudleId = getModuleId(moduleName);

        if(TextUtils.isEmpty(moudleId)){
            return;
        }

        CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.viewStart,moudleId);
    }

    /**
     * view结束
     */
    public void viewEnd(String moduleName){
        String moudleId = getModuleId(moduleName);

        if(TextUtils.isEmpty(moudleId)){
            return;
        }

        CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.viewEnd,moudleId);
    }

    /**
     * 模块结束上报，并移除该模块
     */
    public synchronized void moduleEnd(String moduleId) {
        // The parameter is the module name used as the map key, not an id.
        String modudulId = getModuleId(moduleId);

        if(TextUtils.isEmpty(modudulId)){
           return;
        }
        CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.moduleEnd,modudulId);

        // Once the entry is removed, view and time calls for this name are ignored until the next
        // moduleStart.
        modules.remove(moduleId);
    }


    private synchronized String getModuleId(String moduleName){

        return modules.get(moduleName);
    }
}
