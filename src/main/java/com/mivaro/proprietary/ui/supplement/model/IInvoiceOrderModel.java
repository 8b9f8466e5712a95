package com.mivaro.proprietary.ui.supplement.model;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 发票的Model操作接口
 */

interface IInvoiceOrderModel {

    /**
     * 网络请求订单
     * @see InvoiceOrderModel#requestOrderListFromNet(Map)
     */
    void requestOrderListFromNet(Map<String, String> params);


    /**
     * 请求补开发票信息
     * @see InvoiceOrderModel#requestInvoiceFromNet(HashMap)
     */
    void requestInvoiceFromNet(HashMap<String, String> params);

    /**
     * 保存发票信息
     * @see InvoiceOrderModel#saveInvoiceContentFromNet(HashMap)
     */
    void saveInvoiceContentFromNet(HashMap<String, String> params);


    /**
     * 获取发票地址列表
     *
     * @see InvoiceOrderModel#requestMultInvoiceAddFromNet()
     */
    void requestMultInvoiceAddFromNet();

    /**
     * 添加或修改发票地址
     *
     * @see InvoiceOrderModel#requestAddOrModifyInvoiceAddFromNet(HashMap)
     */
    void requestAddOrModifyInvoiceAddFromNet(HashMap<String, String> params);

    /**
     * 删除发票地址
     *
     * @see InvoiceOrderModel#requestDeleteInvoiceAddFromNet(HashMap)
     */
    void requestDeleteInvoiceAddFromNet(HashMap<String, String> params);

    /**
     * 开具发票
     */
    void requestInvoiceMaxFromNet(HashMap<String, String> params);

    /**
     * 查询发票校验规则
     */
    void queryInvoiceRegexp();

    /**
     * 修改发票信息
     */
    void modifyInvoiceFromNet(HashMap<String, String> params);

    /**
     * 获取认证信息
     */
    void getVeriedInfoFromNet(String version);

    /**
     * 填写开票人信息
     */
    void fillTicketVertifyFromNet(HashMap<String, String> params);
}
