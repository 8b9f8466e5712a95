package com.mivaro.proprietary.ui.invoicecenter.center.model;

/**
 * 开票管理model接口
 */
public interface IInvoiceModel {
    /***
     * 获取核销信息
     * @param version
     */
    void getVeriedInfoFromNet(String version);
}
