/*
 * Declares what the order-submission screen asks of its presenter: loading order, pay, invoice and
 * submitter data, the pay-password check, order submission, and freeze and protection queries.
 */
package com.mivaro.proprietary.ui.corpurchase.order.presenter;

import com.mivaro.proprietary.common.model.order.OrderPayMethodBean;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;

import java.util.List;

public interface ICorPurchaseSubmitPresenter {
    void show(String activityId);

    void queryPayInfo();

    void invoiceShowInfo(String batchNo);

    void submissionInfoPage(String batchNo, String assistNo);

    void modifyInvoiceInfo(String batchNo);

    void queryPwdConfig();

    void checkPswd(String pswd);

    List<SelectPaymethodBean> getPayMethodList(OrderPayMethodBean payMethods);

    /**
     * In the shown implementation an empty approveCode is left out of the request, and a password
     * is sent only if a checkPswd call has succeeded since the last one began.
     */
    void submitOrder(String batchNo, String approveCode);

    void queryProtectionQuestion();

    void queryUserBindingInfo();

    void queryManageInfo();

    void getFreezeFlag();

    void applyUnFreeze();

    void checkFreezeStatus();
}
