/*
 * Event carrying a success flag and a free-form type string for a virtual store change; unlike the
 * pickup-point event it defines no type constants.
 */
package com.mivaro.mobile.ebuy.pickuppoint.model;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class VirtualStoreChangeEvent extends SuningEvent {

    private boolean isSuccess;
    private String type;

    public VirtualStoreChangeEvent(boolean isSuccess, String type) {
        this.isSuccess = isSuccess;
        this.type = type;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getType() {
        return type;
    }
}
