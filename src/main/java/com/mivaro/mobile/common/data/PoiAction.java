package com.mivaro.mobile.common.data;

/**
 * poi定位行为，定位信息变化行为
 * 
 */
public enum PoiAction {
    /**
     * 获取到定位信息，需要查找门店
     */
    POI_CHANGED_NEED_FIND_STORE,
    /**
     * 用户获取门店-> 附近门店
     */
    POI_CHANGED_TO_NEARBY_STORE,
    /**
     * 用户获取门店-> 非附近门店
     */
    POI_CHANGED_TO_CITY_STORE,
    /**
     * 用户获取门店-> 什么都获取不到
     */
    POI_CHANGED_TO_NONE_STORE,
    /**
     * 无效信息 （距离太远等）
     */
    POI_INVALID,
    /**
     * 获取定位失败
     */
    POI_GET_POI_FAILED
}
