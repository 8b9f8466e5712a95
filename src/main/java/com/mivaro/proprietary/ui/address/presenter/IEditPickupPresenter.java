/*
 * Pickup-address delete and edit requests, each taking an int type alongside its data.
 */
package com.mivaro.proprietary.ui.address.presenter;

import java.util.Map;

public interface IEditPickupPresenter {
    void deleteCurrentAddress(String addressID,int type);
    void editCurrentAddress(Map<String, String> editAddressMap,int type);
}
