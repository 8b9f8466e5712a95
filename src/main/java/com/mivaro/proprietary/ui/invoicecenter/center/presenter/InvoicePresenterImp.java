/*
 * Presenter for the invoice center screen: the activity calls getVeriedInfo, which hands the
 * request to InvoiceModelImp. The model's reply reaches handleModelResponse as a Message that the
 * activity forwards. A success message carrying a DataBean is passed to the view for display, and
 * a failure is shown as a toast.
 */
package com.mivaro.proprietary.ui.invoicecenter.center.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invoicecenter.InvoiceVeriedBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BasePresenter;
import com.mivaro.proprietary.ui.invoicecenter.center.model.InvoiceModelImp;
import com.mivaro.proprietary.ui.invoicecenter.center.view.InvoiceCenterTabActivity;

public class InvoicePresenterImp extends BasePresenter<InvoiceModelImp, InvoiceCenterTabActivity> implements
        IInvoicePresenter {
    public InvoicePresenterImp(InvoiceCenterTabActivity v) {
        super(v);
    }

    @Override
    public InvoiceModelImp binModel(Handler handler, Context context) {
        return new InvoiceModelImp(handler, context);
    }

    @Override
    public void handleModelResponse(Message msg) {
        switch (msg.what) {
            //返回数据成功
            case ZsHandleMessage.INVOICE_VERIED_SUC:
                // The instanceof check also rejects a null obj, so showVeriedView is never called
                // with null.
                if (msg.obj instanceof InvoiceVeriedBean.DataBean) {
                    InvoiceVeriedBean.DataBean servicesBeanList = (InvoiceVeriedBean.DataBean) msg.obj;
                    mView.showVeriedView(servicesBeanList);
                }
                break;
            //返回数据失败
            case ZsHandleMessage.INVOICE_VERIED_FAIL:
                // Shows the server's message when one is given, otherwise a generic network-error
                // string.
                if (msg.obj instanceof String) {
                    ToastUtils.show(mView.getMyContext().getApplicationContext(), (String) msg.obj);
                } else {
                    ToastUtils.show(mView.getMyContext().getApplicationContext(), mView
                            .getString(R.string.net_error_check_net));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getVeriedInfo(String deviceType) {
        mModel.getVeriedInfoFromNet(deviceType);
    }
}
