/*
 * Drives the paged invoice check list fragment. queryHaveInvoice forwards the page number, page
 * size and isAppend flag to the model built in binModel. handleModelResponse routes each reply by
 * msg.what, either to showInvoiceCheckList or to the empty view plus a toast.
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
import com.mivaro.proprietary.ui.invoicecenter.check.model.InvoiceCheckModel;
import com.mivaro.proprietary.ui.invoicecenter.check.view.InvoiceCheckFragment;

/**
 * 发票检验页面具体实现
 */
public class InvoiceCheckPresenter extends BasePresenter<InvoiceCheckModel, InvoiceCheckFragment> implements IInvoiceCheckPresenter {
    public InvoiceCheckPresenter(InvoiceCheckFragment mView) {
        super(mView);
    }

    @Override
    public InvoiceCheckModel binModel(Handler mHandler, Context mContext) {
        return new InvoiceCheckModel(mHandler, mContext);
    }

    @Override
    public void handleModelResponse(Message msg) {
        switch (msg.what) {
            // 列表数据请求成功
            case ZsHandleMessage.INVOICE_CHECK_SUC:
                // Payloads of any other type, null included, are dropped without telling the
                // fragment.
                if (msg.obj instanceof InvoiceCheckBean.DataBean) {
                    mView.showInvoiceCheckList((InvoiceCheckBean.DataBean) msg.obj);
                }

                break;
            // 列表数据请求失败
            case ZsHandleMessage.INVOICE_CHECK_FAIL:
                // The empty view is shown before the toast on every failure, whatever the payload
                // type.
                mView.showEmptyView();
                // A String payload is the error text to show; otherwise the network-check string
                // resource is used.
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
    public void queryHaveInvoice(String pageNum, String maxRows,boolean isAppend) {
        // isAppend is only passed through; this class never reads it.
        mModel.queryHaveInvoiceFromNet(pageNum, maxRows,isAppend);
    }
}
