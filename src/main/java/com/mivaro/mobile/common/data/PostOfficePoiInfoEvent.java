/*
 * Event carrying the location lookup result as one string, set by the constructor and replaceable
 * through setPoiInfo afterwards.
 */
package com.mivaro.mobile.common.data;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 获取定位信息结果事件
 * 
 * 
 */
public class PostOfficePoiInfoEvent extends SuningEvent {
    private String poiInfo;

    public String getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(String poiInfo) {
        this.poiInfo = poiInfo;
    }

    public PostOfficePoiInfoEvent(String poiInfo) {
        this.poiInfo = poiInfo;
    }
}
