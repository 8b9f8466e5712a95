/*
 * Event reporting whether a pickup-point change succeeded, with a type string for which three
 * constants are offered.
 */
package com.mivaro.mobile.ebuy.pickuppoint.model;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class PickupPointChangeEvent extends SuningEvent {

    public static final String TYPE_GPS = "type_gps";
    public static final String TYPE_ADDRESS = "type_address";
    public static final String TYPE_PICKUP_POINT = "type_pickup_point";

    private boolean isSuccess;
    /**
     * The empty default is replaced by the constructor argument, which may be null.
     */
    private String type = "";

    public PickupPointChangeEvent(boolean isSuccess, String type) {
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
