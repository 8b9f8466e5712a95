/*
 * Contract for the order submission model, covering order data, payment, invoices, delivery times,
 * audits, freeze status and payment passwords. Most methods return void and take a map of request
 * parameters, so they give the caller nothing back directly. Only getPaymethodList,
 * getInvoiceTypeList, getShowItems and the two time methods return data. Those five build their
 * results from the beans or codes they are given.
 */
package com.mivaro.proprietary.ui.order.model;

import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.model.order.OrderPayMethodBean;
import com.mivaro.proprietary.common.model.order.OrderProductShowItem;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.order.SelectInvoiceBean;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ISubOrderModel {

    /**
     * Besides the parameter map, the order type and the isYX flag are passed separately.
     */
    void requestOrderData(Map<String, String> param, String orderType, boolean isYX);

    void categoryLimitCheckReq();

    void queryCart4FromNet(Map<String, String> param);

    /**
     * 获取支付方式的对象
     *
     * @param isYight 是否是云商品
     * @return 支付类型集合
     */
    List<SelectPaymethodBean> getPaymethodList(boolean isYight, OrderPayMethodBean orderPayMethodBean, OrderCommodityBean mOrderCommodityBean);

    /**
     * 获取发票类型集合
     *
     * @return 发票类型集合
     */
    ArrayList<SelectInvoiceBean> getInvoiceTypeList(ShowOrderBean mShowOrderBean);

    /**
     * Builds display rows from the cart product beans, with isExpressPick as the only other input.
     */
    List<OrderProductShowItem> getShowItems(List<CartProductBean> cartProductBeanList, boolean isExpressPick);

    void modifyMatterInfo(Map<String, String> modifyParam);

    void queryOrderDetail(Map<String, String> param);

    void queryMatterInfo(Map<String, String> param);

    void queryOnlineInvoice();

    void queryInvoiceRegexp();


    void queryProtectionQue(Map<String, String> param);

    void queryUserbindInfo();

    void queryAuditProcessListFromNet(Map<String, String> param);

    void queryAuditPhoneUrl();

    void requestCustManagerInfo(Map<String, String> param);

    void submitOrderData(Map<String, String> param, String orderType);

    /**
     * The bank card type is passed apart from the parameter map.
     */
    void requestPayWay(Map<String, String> param, String bankCardType);

    void getMixPayUrl(Map<String, String> param);

    void saveInvoiceTypeData(Map<String, String> param);

    void savePaymethodData(Map<String, String> param);

    void saveAsOftenBuyListFromNet(Map<String, String> param);

    void saveMixOnlineInvoice(Map<String, String> params);

    void getAudiUsers();

    void checkIsShowCG(Map<String, String> mMap);

    void checkFreezeStatus(Map<String, String> params);

    void applyUnFreezeReq(Map<String, String> params);

    void getFreezeFlagFromNet(Map<String, String> param);

    void checkOrderAduit(Map<String, String> param);

    /**
     * These two return maps from String to lists of String to the caller directly. The install
     * variant also takes employNumber.
     */
    Map<String, List<String>> getAvailableInstallTimeBean(String cityCode, String latnCode, String employNumber);

    Map<String, List<String>> getAvailableArrivalTimeList(String cityCode, String latnCode);

    /**
     * A separate flag string goes with the parameter map.
     */
    void saveDeliveryTime(Map<String, String> param, String flag);

    /**
     * The password string and PayPswdConfigDto are passed apart from the parameter map.
     */
    void checkPswd(Map<String, String> param, String mobilePayPswd, PayPswdConfigDto payPswdConfigDto);

    void requestPayPswd(Map<String, String> param);

    /**
     * Declared with HashMap rather than Map, so callers must pass a HashMap.
     */
    void checkVatInvoiceTax(HashMap<String, String> paramss);
}
