package com.mivaro.mobile.share.util;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

/**
 * Click and exposure events of the share screens (pageid$@$modid$@$eleid, as the other module
 * statistics), and the server switches they read.
 */
public class SPMUtil {

    private static final String KEYS = "pageid$@$modid$@$eleid";

    public static void setSpmClick(String pageId, String modId, String eleId) {
        send("comclick", pageId, modId, eleId);
    }

    public static void exposureClickStatistic(String pageId, String modId, String eleId) {
        send("exposure", pageId, modId, eleId);
    }

    private static void send(String type, String pageId, String modId, String eleId) {
        String values = pageId + "$@$" + modId + "$@$" + eleId;
        StatisticsProcessor.setCustomEvent(type, KEYS, values);
        SuningLog.i("SPMUtil", type + " " + values);
    }

    public static String getSwtichValue(String key, String defValue) {
        return SwitchManager.getInstance(BaseModule.getApplication()).getSwitchValue(key, defValue);
    }
}
