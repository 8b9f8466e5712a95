/*
 * View contract that CombineInvoiceActivity implements and hands to its presenter; it covers the
 * success jump, the verification result, the refresh tip, the remark redraw and the invoice count
 * result.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.view;

import com.mivaro.proprietary.common.model.invoicecenter.VertifyInvoiceInfoBean;
import com.mivaro.proprietary.ui.baseimpl.IBaseView;

public interface ICombineInvoiceView extends IBaseView {

    /**
     * 跳转到申请开票成功的页面
     */
    void jumpInvoiceSuc(String batchId);
    /**
     * 发票信息校验结果
     */
    void vertifyInvoiceSuc(VertifyInvoiceInfoBean lastVertifyInfoBean);
    /**
     * 弹窗提醒
     */
    void showTipDialog();
    /**
     * 显示发票备注
     */
    void showInvoiceRemark();
    /**
     * 请求发票开票次数
     */
    void reqInvoiceNumSuc(String invoiceNum);
}
