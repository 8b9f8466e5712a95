/*
 * Two void queries, implemented by PickupListModelImpl, built from plain string arguments.
 */
package com.mivaro.proprietary.ui.address.model;

public interface IPickupListModel {
    void queryAddressList(String selectId, String state, String callback);

    void queryPickupList(String provinceCode, String cityCode, String goodSize);
}
