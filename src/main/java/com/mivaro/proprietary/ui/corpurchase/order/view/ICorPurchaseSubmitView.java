/*
 * Callbacks an order-submission screen implements. They toggle and label the submit button, drive
 * the payment-password layout and dialogs, report order errors with exit or retry dialogs, and
 * display the invoice and payment details that the order requests return. The presenter changes
 * the screen only through these calls, so any new screen state needs a method here and in each
 * implementing view.
 */
package com.mivaro.proprietary.ui.corpurchase.order.view;

import com.mivaro.proprietary.common.model.corpurchase.Cart2ShowBean;
import com.mivaro.proprietary.common.model.corpurchase.InvoiceInfoBean;
import com.mivaro.proprietary.common.model.corpurchase.QueryPayInfoBean;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.view.BaseView;

public interface ICorPurchaseSubmitView extends BaseView {

    /**
     * 刷新提交按钮状态
     */
    void refreshBtn(boolean isOk);

    /**
     * 更新提交订单按钮数字
     */
    void showSubmitNumView(String submitLeftNumber);

    /**
     * 提交订单
     */
    void submitOrderView();

    /**
     * Receives the result object once submission goes through.
     */
    void showDoSuccess(Cart2ShowBean cart2ShowBean);

    /**
     * 更新支付密码布局
     */
    void updatePayPswdLayout(boolean payPwdOpenState, String but, PayPswdConfigDto payPswdConfigDto);

    void showPayTenTimesDialog(boolean isFirst);

    void showPaypswdInputDialog();

    /**
     * 订单错误，退出当前页
     *
     * @result 订单错误判断
     * @retMsg 提示信息
     */
    void showSubmitOrderView(boolean result, String retMsg);

    /**
     * 订单错误，显示重试按钮
     */
    void showJumpToChangeDialog();

    /**
     * 订单返回提醒按钮
     */
    void exitCurActivityDialog();

    /**
     * 修改发票信息
     */
    void modifyInvoiceInfo(InvoiceInfoBean invoiceInfoBean);

    /**
     * 发票展示信息 （普票or增票）
     */
    void invoiceShowInfo(InvoiceInfoBean invoiceInfoBean);

    //订单接口请求中的下单信息
    void showPayInfoView(QueryPayInfoBean queryPayInfoBean);

    /**
     * Failure counterpart of modifyInvoiceInfo, carrying the message to show instead of invoice
     * data.
     */
    void modifyInvoiceInfoFailure(String errorMsg);

    void showApplyDialog(String title, String content, String reminder);
}
