/*
 * saveSettingPhoneNum pairs a cart id with the phone number to store.
 */
package com.mivaro.proprietary.ui.order.presenter;

/**
 * 设置电子券手机号逻辑处理接口
 */
public interface ISettingPhoneNumPresenter {
    void saveSettingPhoneNum(String cartId, String phoneNum);

    void recycleHandler();
}
