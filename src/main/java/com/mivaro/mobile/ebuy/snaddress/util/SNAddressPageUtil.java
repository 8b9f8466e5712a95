/*
 * Reports resume and pause statistics for the new and old address pages, each call gated by
 * SNAddressAbUtil.enableAbStatistics. Every public method builds a fresh StatisticsData from its
 * private builder and passes the layer data, and for pause the page URL, to StatisticsProcessor.
 * The new-page and old-page builders differ only in the title string resource.
 */
package com.mivaro.mobile.ebuy.snaddress.util;

import android.app.Fragment;
import android.content.Context;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.module.Module;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

/**
 * 选择地址页面统计工具类
 */

public class SNAddressPageUtil {

    public static void pageNewOnResume(Fragment fragment) {
        // Nothing is reported while AB statistics are off, so resume and pause events appear only
        // while the remote switch reads "1".
        if (SNAddressAbUtil.enableAbStatistics()) {
            StatisticsData statisticsData = getNewStatisticsData();
            StatisticsProcessor.onResume(fragment, "", statisticsData.getPageLayerData(), statisticsData.getExtMap());
        }
    }

    public static void pageNewOnPause(Fragment fragment) {
        if (SNAddressAbUtil.enableAbStatistics()) {
            StatisticsData statisticsData = getNewStatisticsData();
            StatisticsProcessor.onPause(fragment, "", "", statisticsData.getPageLayerData(), statisticsData.getPageUrl(), statisticsData.getExtMap());
        }
    }

    private static StatisticsData getNewStatisticsData() {
        Context context = Module.getApplication();
        String pgTitle = context.getString(R.string.poiaddress_select_address_newpage);
        // The layer page name joins category, template and localized title, giving
        // "pgcate=10009;tag=100174;pgtitle=" followed by the title text.
        String l2 = "10009";
        String templateId = "100174";
        StatisticsData statisticsData = new StatisticsData();
        statisticsData.setLayerPageName("pgcate=" + l2 + ";tag=" + templateId + ";pgtitle=" + pgTitle);
        return statisticsData;
    }

    public static void pageOldOnResume(Fragment fragment) {
        if (SNAddressAbUtil.enableAbStatistics()) {
            StatisticsData statisticsData = getOldStatisticsData();
            StatisticsProcessor.onResume(fragment, "", statisticsData.getPageLayerData(), statisticsData.getExtMap());
        }
    }

    public static void pageOldOnPause(Fragment fragment) {
        if (SNAddressAbUtil.enableAbStatistics()) {
            StatisticsData statisticsData = getOldStatisticsData();
            StatisticsProcessor.onPause(fragment, "", "", statisticsData.getPageLayerData(), statisticsData.getPageUrl(), statisticsData.getExtMap());
        }
    }

    private static StatisticsData getOldStatisticsData() {
        // Same layout as the new-page builder with only the title resource changed, so both pages
        // share the category and template values.
        Context context = Module.getApplication();
        String pgTitle = context.getString(R.string.poiaddress_select_address_oldpage);
        String l2 = "10009";
        String templateId = "100174";
        StatisticsData statisticsData = new StatisticsData();
        statisticsData.setLayerPageName("pgcate=" + l2 + ";tag=" + templateId + ";pgtitle=" + pgTitle);
        return statisticsData;
    }

}
