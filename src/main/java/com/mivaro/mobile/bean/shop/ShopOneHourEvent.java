package com.mivaro.mobile.bean.shop;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the one-hour stores of the user's place changed: whether the city changed, and the
 * kind of address they were found for.
 */
public class ShopOneHourEvent extends SuningEvent {

    public final boolean isCityChanged;

    public final int addressType;

    public ShopOneHourEvent(boolean isCityChanged, int addressType) {
        this.isCityChanged = isCityChanged;
        this.addressType = addressType;
    }
}
