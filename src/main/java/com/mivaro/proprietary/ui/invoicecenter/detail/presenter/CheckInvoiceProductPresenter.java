/*
 * Presenter for the product-check screen that sends two kinds of product-detail requests to its
 * model and turns the model's replies, delivered as Messages, into calls on the view.
 * getInvoiceCenterApplyDetail and getInvoiceOrderDetail only pass their arguments on to the model;
 * results arrive later through handleModelResponse, keyed on msg.what. A success reply is shown
 * only when msg.obj has the expected type, and is dropped otherwise. Both failure codes switch the
 * view to its empty state, but only the batch-apply failure also shows a toast.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvoiceDetailProductBean;
import com.mivaro.proprietary.common.model.invoicecenter.DetailListBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BasePresenter;
import com.mivaro.proprietary.ui.invoicecenter.detail.CheckProductActivity;
import com.mivaro.proprietary.ui.invoicecenter.detail.model.CheckInvoiceProductModel;

import java.util.List;

public class CheckInvoiceProductPresenter extends BasePresenter<CheckInvoiceProductModel, CheckProductActivity> implements ICheckInvoiceProductPresenter {

    public CheckInvoiceProductPresenter(CheckProductActivity view) {
        super(view);
    }

    @Override
    public CheckInvoiceProductModel binModel(Handler mHandler, Context mContext) {
        return new CheckInvoiceProductModel(mHandler, mContext);
    }

    @Override
    public void handleModelResponse(Message msg) {
        switch (msg.what) {
            case ZsHandleMessage.APPLY_INVOICE_DETAIL_PRODUCT_SUC://获取批量申请商品详情成功
                if (msg.obj instanceof ApplyInvoiceDetailProductBean.DataBean) {
                    ApplyInvoiceDetailProductBean.DataBean bean = (ApplyInvoiceDetailProductBean.DataBean) msg.obj;
                    mView.showInvoiceDetailProduct(bean);
                }
                break;
            case ZsHandleMessage.APPLY_INVOICE_DETAIL_PRODUCT_FAIL://获取批量申请商品详情失败
                mView.showEmptyView();
                // A String payload is the model's own error text; any other payload, null
                // included, gets the generic network-error string.
                if (msg.obj instanceof String) {
                    ToastUtils.show(mView.getMyContext().getApplicationContext(), (String) msg.obj);
                } else {
                    ToastUtils.show(mView.getMyContext().getApplicationContext(), mView.getString(R.string.net_error_check_net));
                }
                break;
            case ZsHandleMessage.INVOICE_ORDER_DETAIL_PRODUCT_SUC://获取订单商品详情成功
                if (msg.obj instanceof List) {
                    List<DetailListBean> bean = (List<DetailListBean>) msg.obj;
                    mView.showInvoiceOrderDetailProduct(bean);
                }
                break;
            // Unlike the batch-apply failure, no toast is shown here; the view only goes to its
            // empty state.
            case ZsHandleMessage.INVOICE_ORDER_DETAIL_PRODUCT_FAIL://获取订单商品详情失败
                mView.showEmptyView();
                break;
            default:
                break;
        }
    }

    @Override
    public void getInvoiceCenterApplyDetail(String applyNo, int invoiceStatus) {
        mModel.getInvoiceCenterApplyDetailFromNet(applyNo, invoiceStatus);
    }

    /**
     * 获取订单详情
     */
    @Override
    public void getInvoiceOrderDetail(String type, String shopCode, int invoiceStatus) {
        mModel.getInvoiceOrderDetailFromNet(type, shopCode, invoiceStatus);
    }
}
