/*
 * Actions an address list performs on the row at a given position, plus adding a new address.
 */
package com.mivaro.proprietary.ui.address;

/**
 * 收货地址管理操作接口
 */

public interface ManageAddressInterface {

    /**
     * @param position        点击列表上对应的position
     */
    void updateCurrentAddressDefault(int position);
    void selectCurrentAddress(int position);
    void editCurrentAddress(int position);
    void addNewAddress();
    void deleteCurrentAddress(int position);
}
