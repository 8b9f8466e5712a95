/*
 * Runs the invoice check search screen in the same way as the list presenter, reusing the
 * INVOICE_CHECK_SUC and INVOICE_CHECK_FAIL codes. queryHaveInvoice sends the page number and page
 * size to the model from binModel, with no append flag. handleModelResponse either fills the
 * search list or shows the empty view and a toast.
 */
package com.mivaro.proprietary.ui.invoicecenter.check.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceCheckBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BasePresenter;
import com.mivaro.proprietary.ui.invoicecenter.check.model.InvoiceCheckSearchModel;
import com.mivaro.proprietary.ui.invoicecenter.check.view.InvoiceCheckSearchActivity;

/**
 * 发票检验搜索框实现
 */
public class InvoiceCheckSearchPresenter extends BasePresenter<InvoiceCheckSearchModel, InvoiceCheckSearchActivity> implements IInvoiceCheckSearchPresenter {
    public InvoiceCheckSearchPresenter(InvoiceCheckSearchActivity mView) {
        super(mView);
    }

    @Override
    public InvoiceCheckSearchModel binModel(Handler mHandler, Context mContext) {
        return new InvoiceCheckSearchModel(mHandler, mContext);
    }

    @Override
    public void handleModelResponse(Message msg) {
        switch (msg.what) {
            // 搜索数据请求成功
            case ZsHandleMessage.INVOICE_CHECK_SUC:
                // Only a DataBean payload reaches showInvoiceCheckSearch; anything else, null
                // included, is ignored.
                if (msg.obj instanceof InvoiceCheckBean.DataBean) {
                    mView.showInvoiceCheckSearch((InvoiceCheckBean.DataBean) msg.obj);
                }

                break;
            // 搜索数据请求失败
            case ZsHandleMessage.INVOICE_CHECK_FAIL:
                // A failure clears to the empty view first, then toasts the server text if the
                // payload is a String, or the network-check message otherwise.
                mView.showEmptyView();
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
    public void queryHaveInvoice(String pageNum, String maxRows) {
        mModel.queryHaveInvoiceFromNet(pageNum, maxRows);
    }
}
