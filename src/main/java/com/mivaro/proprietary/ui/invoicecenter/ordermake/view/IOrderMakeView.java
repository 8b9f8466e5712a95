/*
 * View contract for the order invoicing screen: showing invoice data grouped by order, the combine
 * tip, the empty state, and the single-item form. It also moves the user to the combined invoice
 * page with a prepared bean, which CombineInvoiceActivity then reads from its "combine" extra, or
 * to the repair page.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.view;

import com.mivaro.proprietary.common.model.invoicecenter.InvoiceOrderInfoBean;
import com.mivaro.proprietary.common.model.invoicecenter.MakeInvoiceComfirmBean;
import com.mivaro.proprietary.common.model.invoicecenter.WaitMakeInvoicBean;
import com.mivaro.proprietary.ui.baseimpl.IBaseView;

public interface IOrderMakeView extends IBaseView {

    /**
     * 订单维度展示开票信息
     */
    void showWaitMakeInvoiceView(WaitMakeInvoicBean.DataBean data);

    /**
     * 展示合并开票view
     */
    void showCombineTipView(int combineType);

    /**
     * 跳转到合并开票页面
     */
    void jumpCombinePage(MakeInvoiceComfirmBean.DataBean combine);

    /**
     * 展示一票一品组合表单
     */
    void showInvoiceMakeDialog(InvoiceOrderInfoBean orderInfo);

    /**
     * 展示空页面
     */
    void showEmptyView();

    /**
     * 跳转到开票异常页面
     */
    void jumpInvoiceRepair(String batchId, boolean isPartRe, String displayTime, int repairType);

}
