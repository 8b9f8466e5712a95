/*
 * Drives the invoice check detail screen. queryInvoiceOrderInfo passes the order id and code to
 * the model, which binModel builds with the Handler and Context. handleModelResponse then either
 * shows the detail on the activity or shows a toast. Replies are told apart only by msg.what, and
 * any other code is ignored.
 */
package com.mivaro.proprietary.ui.invoicecenter.check.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceCheckDetailBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BasePresenter;
import com.mivaro.proprietary.ui.invoicecenter.check.model.InvoiceCheckDetailModel;
import com.mivaro.proprietary.ui.invoicecenter.check.view.InvoiceCheckDetailActivity;

/**
 * 发票检验结果 presenter层
 */
public class InvoiceCheckDetailPresenter extends BasePresenter<InvoiceCheckDetailModel, InvoiceCheckDetailActivity> implements IInvoiceCheckDetailPresenter {
    public InvoiceCheckDetailPresenter(InvoiceCheckDetailActivity mView) {
        super(mView);
    }

    @Override
    public InvoiceCheckDetailModel binModel(Handler mHandler, Context mContext) {
        return new InvoiceCheckDetailModel(mHandler, mContext);
    }

    @Override
    public void handleModelResponse(Message msg) {
        switch (msg.what) {
            // 详情数据请求成功
            case ZsHandleMessage.INVOICE_CHECK_DETAIL_SUC:
                // A success whose payload is not a DataBean, null included, updates nothing and
                // shows no toast.
                if (msg.obj instanceof InvoiceCheckDetailBean.DataBean) {
                    mView.showInvoiceCheckDetail((InvoiceCheckDetailBean.DataBean) msg.obj);
                }

                break;
            // 详情数据请求失败
            case ZsHandleMessage.INVOICE_CHECK_DETAIL_FAIL:
                // A String payload is shown as the error text itself; any other payload falls back
                // to the generic network-check message from the string resources.
                if (msg.obj instanceof String) {
                    // 返回的错误
                    ToastUtils.show(mView.getMyContext().getApplicationContext(), (String) msg.obj);
                } else {
                    ToastUtils.show(mView.getMyContext().getApplicationContext(), mView.getString(R.string.net_error_check_net));
                }
                break;
        }
    }


    @Override
    public void queryInvoiceOrderInfo(String orderId, String orderCode) {
        mModel.queryInvoiceOrderInfoFromNet(orderId, orderCode);
    }
}
