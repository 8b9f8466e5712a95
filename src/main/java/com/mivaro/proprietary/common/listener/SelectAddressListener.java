package com.mivaro.proprietary.common.listener;

/**
 * 选择地址回调
 */
public interface SelectAddressListener {

    /**
     * 省市区
     */
    void addressData(String address,String ids);
}
