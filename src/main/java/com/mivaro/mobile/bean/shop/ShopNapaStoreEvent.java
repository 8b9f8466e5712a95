/*
 * Event carrying a data-changed flag and a type string; isSuccess returns that data-changed flag,
 * and both values are fixed at construction.
 */
package com.mivaro.mobile.bean.shop;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class ShopNapaStoreEvent extends SuningEvent {

    private boolean dataChange;
    private String type;

    public ShopNapaStoreEvent(boolean dataChange, String type) {
        this.dataChange = dataChange;
        this.type = type;
    }

    public boolean isSuccess() {
        return dataChange;
    }

    public String getType() {
        return type;
    }
}
