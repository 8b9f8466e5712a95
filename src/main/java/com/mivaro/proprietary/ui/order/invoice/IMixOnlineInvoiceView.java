/*
 * View callbacks for the invoice screen: report a save, report the order page load result with an
 * error message and order number, and receive an InvoiceRegExpBean.
 */
package com.mivaro.proprietary.ui.order.invoice;

import com.mivaro.proprietary.common.model.cart.InvoiceRegExpBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface IMixOnlineInvoiceView extends BaseView {
    /**
     * 提交发票信息成功
     */
    void saveSuccess();

    /**
     * 如果请求成功显示阴影层和页面，请求失败显示失败页面
     */
    void returnOrderView(boolean isSuccess, String errorMsg, String orderNo);

    void setInvoiceLimitSpecial(InvoiceRegExpBean dto);
}
