package com.mivaro.service.ebuy.service.statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * What a page reports to the page statistics: its layered page name, its url and extra values.
 */
public class StatisticsData {

    private String mPageLayerData;

    private String mPageUrl;

    private final Map<String, String> mExtMap = new HashMap<String, String>();

    public void setLayerPageName(String layerPageName) {
        mPageLayerData = layerPageName;
    }

    public String getPageLayerData() {
        return mPageLayerData;
    }

    public void setPageUrl(String pageUrl) {
        mPageUrl = pageUrl;
    }

    public String getPageUrl() {
        return mPageUrl;
    }

    public Map<String, String> getExtMap() {
        return mExtMap;
    }
}
