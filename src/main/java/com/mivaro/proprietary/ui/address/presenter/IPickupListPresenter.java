package com.mivaro.proprietary.ui.address.presenter;

/**
 * Both queries return nothing. Results reach the view later through the model's handler.
 */
public interface IPickupListPresenter {

    /**
     * 根据上级地址查询地址列表
     * @param parentCode 被选中地址的code
     * @param groupId 查询门店列表时，选中的groupId
     */
    void queryAddressList(String parentCode,String state,String groupId);

    /**
     * 查询门店自提列表
     */
    void queryPickupList(String provCode,String areaCode,String productStr);

}
