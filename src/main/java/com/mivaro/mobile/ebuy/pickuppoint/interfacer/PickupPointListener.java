package com.mivaro.mobile.ebuy.pickuppoint.interfacer;

import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;

/**
 * Told which pickup point the user chose in the pickup dialogs.
 */
public interface PickupPointListener {

    /**
     * @param addressDesc text of the address the points were searched around
     */
    void onSelected(boolean isSelected, String addressDesc, PickupModel point);
}
