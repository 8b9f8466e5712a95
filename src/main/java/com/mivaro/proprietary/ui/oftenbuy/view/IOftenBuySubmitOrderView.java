/*
 * Declares the callbacks the often-buy submit-order screen exposes to its presenter. They show
 * loaded data such as product info, address and invoice, remarks, audit process and pay-password
 * state. Others open dialogs, refresh the submit control or navigate away. As a BaseView, an
 * implementer also supplies that interface's members.
 */
package com.mivaro.proprietary.ui.oftenbuy.view;

import com.mivaro.proprietary.common.model.oftenbuy.GeneralRemarkBean;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyInitBean;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyShowBean;
import com.mivaro.proprietary.common.model.oftenbuy.QueryAddressAndInvoiceBean;
import com.mivaro.proprietary.common.model.oftenbuy.QueryNmpsBean;
import com.mivaro.proprietary.common.model.order.AuditProcessListBean;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;

import org.json.JSONObject;

public interface IOftenBuySubmitOrderView extends BaseView {


    /**
     * Receives the freeze state as a raw String rather than a boolean, so the implementer decides
     * how to read it.
     */
    void isAccountFreezeFlag(String info);

    void showProcessNameView(List<AuditProcessListBean> list);

    /**
     * The remaining count arrives as a String alongside the config object, not as a number.
     */
    void updatePayPswdLayout(boolean healthyFlag, String leftCount, PayPswdConfigDto configDto);

    void showPaypswdInputDialog();

    void jumpToOrderSuccessPage(String orderId, boolean isAuditSucceed);

    void jumpToForgetPage(JSONObject advCodeJson);

    void showGeneralRemarkView(GeneralRemarkBean generalRemarkBean);

    void refreshBtn(boolean flag);

    void showAddressAndInvoice(QueryAddressAndInvoiceBean.DataBean data);

    void showCompanyRemitDialog();

    void showCmsTimeOfDateDialog();

    /**
     * Despite the query name, this is a view callback that receives an already loaded
     * QueryNmpsBean.
     */
    void queryNmpsInfo(QueryNmpsBean queryNmpsBean);

    void showProductInfo(OftenBuyInitBean.DataBean dataBean);

    void showDoInfo(OftenBuyShowBean.Cart2SeparteCommonParamBean generalParamBean);

    void submitOrder();

    void showApplyDialog(String message, String leftBtn, String rightBtn);

    void showJumpToChangeDialog();

    void showPayTenTimesDialog(boolean clickFlag);

    void exitCurActivityDialog();

    void showPayPasswordTip(PayPswdConfigDto payPswdConfigDto);
}
