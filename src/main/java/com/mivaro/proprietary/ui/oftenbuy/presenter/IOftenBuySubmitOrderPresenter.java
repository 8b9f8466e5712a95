/*
 * Declares the operations a presenter offers for the often-buy submit-order screen. These cover
 * lookups for audit process, binding, password config, address, invoice and remarks, plus
 * account-freeze checks, delivery-time saving and final submission. Most methods return void, so
 * their results must reach the caller some other way. Only the two time lookups and the
 * product-item conversion return data directly.
 */
package com.mivaro.proprietary.ui.oftenbuy.presenter;

import android.os.Bundle;

import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyInitBean;
import com.mivaro.proprietary.common.model.order.OrderProductShowItem;

import java.util.List;
import java.util.Map;

public interface IOftenBuySubmitOrderPresenter {

    void queryAuditProcess(String beforeDate);

    void queryUserBindingInfo();

    void queryPwdConfig();

    void init();

    void show();

    void queryAddressAndInvoice();

    void saveDeliveryTime(Bundle bundle, String saveSccDeliveryFlag);

    void checkVatInvoiceTax();

    void queryManageInfo();

    void checkPswd(String info);

    void getFreezeFlag();

    void applyUnFreeze();

    Map<String, List<String>> getAvailableArrivalTime(String beforeDate, String arrivalDate);

    Map<String, List<String>> getAvailableInstallTime(String beforeDate, String cmsDate, String cmsTime);

    List<OrderProductShowItem> getOrderProductShowItems(List<OftenBuyInitBean.DataBean.ProductInfoListBean> productInfoList);

    /**
     * All seven choices are passed as separate Strings, so each call site must keep this parameter
     * order.
     */
    void submitOrderData(String scheduledDeliveryTime, String deliveryDate, String saveSccDeliveryFlag,
                         String chooseInvoice, String payType, String cmsDate, String cmsTime);

    void queryGeneralRemark();

    void queryNmps(List<OftenBuyInitBean.DataBean.ProductInfoListBean> productInfoList);

    void queryProtectionQuestion();

    void queryOrderAuditStatus();

}
