/*
 * Reports timing points for one module's first initialisation to CloudytraceStatisticsProcessor.
 * moduleStart obtains a module id from the processor. cloudHttpStart, cloudViewStart and
 * cloudViewEnd record their stage against that id, but only while it is set. moduleEnd records the
 * end, clears the id and disables the instance, so every later call on it does nothing.
 */
package com.mivaro.proprietary.common.utils;

import android.text.TextUtils;

import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.agent.outenum.ModuleDataType;

/***
 * 功能：云计算耗时统计工具
 */

public class CloudTimeUtil {
    private boolean firstInit = true;
    private String moduleId;
    private String moduleName;

    public String getModuleId() {
        return moduleId;
    }

    public void moduleStart(String name, String moduleId) {
        if (firstInit) {
            moduleName = name;
            // A second moduleStart before moduleEnd updates the name but keeps the first id.
            if (TextUtils.isEmpty(this.moduleId)) {
                this.moduleId = CloudytraceStatisticsProcessor.moduleStart(name, moduleId);
            }
        }
    }

    public void cloudHttpStart() {
        if (firstInit && !TextUtils.isEmpty(moduleId)) {
            CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.httpStart, moduleId);
        }
    }

    public void cloudViewStart() {
        if (firstInit && !TextUtils.isEmpty(moduleId)) {
            CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.viewStart, moduleId);
        }
    }

    public void cloudViewEnd() {
        if (firstInit && !TextUtils.isEmpty(moduleId)) {
            CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.viewEnd, moduleId);
        }
    }

    public void moduleEnd() {
        if (firstInit && !TextUtils.isEmpty(moduleId)) {
            CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.moduleEnd, moduleId);
            firstInit = false;
            moduleId = null;
        }
    }

}
