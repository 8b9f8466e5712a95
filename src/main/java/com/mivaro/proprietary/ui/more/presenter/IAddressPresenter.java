/*
 * Contract for the address presenter: list queries, deletion by address ID, and clearing queued
 * messages before the page is destroyed.
 */
package com.mivaro.proprietary.ui.more.presenter;

public interface IAddressPresenter {
    /**
     * 查询收货地址列表
     */
    void queryDeliveryAddressList();

    void deletePersonalCenterAddress(String addressID);

    /**
     * 当页面销毁之前调用，防止内存泄露
     */
    void recycleMessage();

    void queryPermanentAddressList();
}
