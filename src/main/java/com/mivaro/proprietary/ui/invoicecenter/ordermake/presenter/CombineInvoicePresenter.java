/*
 * Connects the combine-invoice activity to CombineInvoiceModel. The four request methods only
 * forward their arguments to the model, and handleModelResponse switches on msg.what to update the
 * view. msg.obj may be a tip String, a parsed bean or something unusable, so each branch checks
 * its type before casting. Where a failure tip is missing, a stock string is shown instead. Codes
 * not listed in the switch are ignored.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceInfoEstimateBean;
import com.mivaro.proprietary.common.model.invoicecenter.VertifyInvoiceInfoBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BasePresenter;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.model.CombineInvoiceModel;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.view.CombineInvoiceActivity;

public class CombineInvoicePresenter extends BasePresenter<CombineInvoiceModel, CombineInvoiceActivity> implements ICombineInvoicePresenter {

    public CombineInvoicePresenter(CombineInvoiceActivity mView) {
        super(mView);
    }

    @Override
    public CombineInvoiceModel binModel(Handler mHandler, Context context) {
        return new CombineInvoiceModel(mHandler, context);
    }

    @Override
    public void handleModelResponse(Message msg) {
        switch (msg.what){
            // invoice remark modified
            case ZsHandleMessage.MODIFY_INVOICE_REMARK_SUC:
                // Shows the toast first, then the view redraws the remark; no progress indicator
                // is closed on this path.
                ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), R.string.modify_invoice_remark_suc);
                mView.showInvoiceRemark();
                break;
            // invoice remark modification failed
            case ZsHandleMessage.MODIFY_INVOICE_REMARK_FAILED:
                // A String obj is shown as the tip; anything else, including null, falls back to
                // the generic network error text.
                if(msg.obj instanceof String){
                    String tip = (String) msg.obj;
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), tip);
                }else{
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), R.string.net_error);
                }
                break;
            case ZsHandleMessage.MODIFY_INVOICE_REMARK_REFRESH:
                mView.showTipDialog();
                break;
            // invoice commit succeeded
            case ZsHandleMessage.MAKE_INVOICE_COMBINE_SUC:
                mView.closePorgress();
                // Progress is always closed, but the view navigates only when obj is a String; any
                // other obj leaves the user on this screen with no message.
                if (msg.obj instanceof String) {
                    String tip = (String) msg.obj;
                    mView.jumpInvoiceSuc(tip);
                }
                break;
            // invoice commit failed
            case ZsHandleMessage.MAKE_INVOICE_COMBINE_FAIL:
                mView.closePorgress();
                if (msg.obj instanceof String) {
                    String tip = (String) msg.obj;
                    // This failure toast uses the view's context and string lookup, unlike the
                    // remark branches, which go through BaseApplication.
                    ToastUtils.show(mView.getMyContext().getApplicationContext(),tip);
                }else{
                    ToastUtils.show(mView.getMyContext().getApplicationContext(), mView.getString(R.string.net_error_check_net));
                }
                break;
            // ticket info check result
            case ZsHandleMessage.INVOICE_VERTIFY_SUC:
            // Success and failure share one branch: both close progress and pass the bean to
            // vertifyInvoiceSuc, so the view must read the bean itself to tell them apart.
            case ZsHandleMessage.INVOICE_VERTIFY_FAIL:
                mView.closePorgress();
                if (msg.obj instanceof VertifyInvoiceInfoBean) {
                    VertifyInvoiceInfoBean vertifyInvoiceInfoBean = (VertifyInvoiceInfoBean) msg.obj;
                    mView.vertifyInvoiceSuc(vertifyInvoiceInfoBean);
                }
                break;
            // invoice count estimate received
            case ZsHandleMessage.INVOICE_INFO_ESTIMATE_SUC:
                if(msg.obj instanceof InvoiceInfoEstimateBean){
                    InvoiceInfoEstimateBean invoiceInfoEstimateBean = (InvoiceInfoEstimateBean) msg.obj;
                    // The count is forwarded only when data exists and invoiceNum is non-empty;
                    // otherwise nothing changes, and this branch never closes progress.
                    if(invoiceInfoEstimateBean != null && invoiceInfoEstimateBean.getData() != null
                            && !TextUtils.isEmpty(invoiceInfoEstimateBean.getData().getInvoiceNum())){
                        mView.reqInvoiceNumSuc(invoiceInfoEstimateBean.getData().getInvoiceNum());
                    }
                }
                break;
        }
    }

    @Override
    public void invoiceCenterConmmit(String batchNo) {
        mModel.invoiceCenterConmmitFromNet(batchNo);
    }

    @Override
    public void modifyInvoiceRemark(String invoiceRemark, String batchNo) {
        mModel.modifyInvoiceRemarkFromNet(invoiceRemark, batchNo);
    }

    @Override
    public void checkTicketInfo(String batchNo) {
        mModel.checkTicketInfoReq(batchNo);
    }

    @Override
    public void reqInvoiceNum(String gcItemNos) {
        mModel.reqInvoiceNumFromNet(gcItemNos);
    }

}
