/*
 * Event wrapping one PoiAction that names the location or store outcome; the action can be
 * replaced after construction.
 */
package com.mivaro.mobile.common.data;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * poi定位行为变化事件
 * 
 */
public class PoiEvent extends SuningEvent {
    private PoiAction mPoiAction;

    public PoiEvent(PoiAction action) {
        mPoiAction = action;
    }

    public PoiAction getPoiAction() {
        return mPoiAction;
    }

    public void setPoiAction(PoiAction poiAction) {
        this.mPoiAction = poiAction;
    }
}
