/*
 * Contract for the order-submission step. It covers delivery and install times, invoices, audits,
 * payment passwords, account freezing, quantity changes, item removal and the final submission.
 * Only getAvailableArrivalTimeList and getAvailableInstallTimeBean return a value. Every other
 * method returns void, so any result must come back by a route outside this interface. Parameters
 * are typed as Map in some methods and HashMap in others, so callers of the HashMap methods must
 * pass that concrete type.
 */
package com.mivaro.proprietary.ui.oftenbuy.model;

import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IOftenBuySubmitOrderModel {

    void queryProtectionQue(Map<String, String> params);

    void checkVatInvoiceTax(HashMap<String, String> params);

    void queryAuditProcessListFromNet(Map<String, String> params);

    /**
     * Takes the password and its config bean separately from the request parameters.
     */
    void checkPswd(Map<String, String> params, String pswd, PayPswdConfigDto bean);

    void checkOrderAudit(HashMap<String, String> params);

    /**
     * Both the SKU id and the new quantity are passed as strings.
     */
    void updateQuantity(String skuId, String quantity);

    void queryNmpsFromNet(String orderCode);

    /**
     * 获取配送时间列表
     */
    Map<String, List<String>> getAvailableArrivalTimeList(String newCityCode, String shopCode);

    /**
     * 获取安装服务时间列表
     */
    Map<String, List<String>> getAvailableInstallTimeBean(String newCityCode, String shopCode, String sku);

    /**
     * 保存配送时间
     */
    void saveDeliveryTime(Map<String, String> paramsPutTime, String arrivalKey);

    void queryGeneralRemarkFromNet(HashMap<String, String> params);

    void queryUserbindInfo();

    void queryAddressAndInvoiceFromNet(HashMap<String, String> params);

    void getFreezeFlagFromNet(Map<String, String> params);

    void checkFreezeStatus(Map<String, String> params);

    void applyUnFreezeReq(Map<String, String> params);

    void requestPayPswd(Map<String, String> params);

    /**
     * 提交订单
     */
    void submitOrderData(Map<String, String> params, String commodityType);

    void initFromNet(HashMap<String, String> params);

    void showFromNet(HashMap<String, String> params);

    void requestCustManagerInfo(Map<String, String> params);

    /**
     * Removes an item by SKU id alone, with no parameter map.
     */
    void deleteItem(String skuId);
}
