/*
 * Adds a string-to-string map to StatisticsData, while toString still returns the parent's result.
 */
package com.mivaro.mobile.common.statistics;

import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.Map;

public class NSStatisticsData extends StatisticsData {

    /**
     * Stored by reference as given, and null until setNsMap is called.
     */
    private Map<String, String> nsMap;

    public Map<String,String> getNsMap() {
        return nsMap;
    }

    public void setNsMap(Map<String,String> nsMap) {
        this.nsMap = nsMap;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
