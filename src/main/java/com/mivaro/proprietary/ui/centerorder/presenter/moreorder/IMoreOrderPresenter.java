package com.mivaro.proprietary.ui.centerorder.presenter.moreorder;

/**
 * 查看更多订单页面的接口类
 */

public interface IMoreOrderPresenter {

    /**
     * 确认收货接口
     */
    void selfConfirmReceipt(String orderNo, String commdety, String flag, boolean isPurchased);


    /**
     * 确认工厂迟延发货接口
     * @param commdtyCode
     */
    void confirmOrderFactoryDelay(String orderNo, String commdtyCode, boolean isPurchased);

    /**
     * 跳转到售后接口
     */
    void jumpToReturnWap(String orderNo, String orderItemNo, String supplierType);

    /**
     * 查询订单详情
     */
    void queryOrderDetail(String orderNo,int supplierCode);

    /**
     * 回收推送引用
     */
    void recycleMessage();

}
