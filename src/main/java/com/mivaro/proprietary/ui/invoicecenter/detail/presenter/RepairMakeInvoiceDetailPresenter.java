/*
 * Presenter for the supplementary invoice detail screen. queryRepairInvoiceDetail passes its query
 * string and type to the model, and handleModelResponse handles the two reply codes. A success
 * hands a RepairInvoiceDetailBean.DataBean to the activity, and any other payload is ignored. A
 * failure only shows a toast and leaves the activity's content as it was.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invoicecenter.RepairInvoiceDetailBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BasePresenter;
import com.mivaro.proprietary.ui.invoicecenter.detail.model.RepairMakeInvoiceDetailModel;
import com.mivaro.proprietary.ui.invoicecenter.detail.view.RepairMakeInvoiceDetailActivity;

public class RepairMakeInvoiceDetailPresenter extends BasePresenter<RepairMakeInvoiceDetailModel, RepairMakeInvoiceDetailActivity> implements IRepairMakeInvoiceDetailPresenter {

    public RepairMakeInvoiceDetailPresenter(RepairMakeInvoiceDetailActivity view) {
        super(view);
    }

    @Override
    public RepairMakeInvoiceDetailModel binModel(Handler mHandler, Context mContext) {
        return new RepairMakeInvoiceDetailModel(mHandler, mContext);
    }


    @Override
    public void queryRepairInvoiceDetail(String params, int type) {
        mModel.queryRepairInvoiceDetail(params, type);
    }

    @Override
    public void handleModelResponse(Message msg) {
        switch (msg.what) {
            case ZsHandleMessage.REPAIR_INVOICE_DETAIL_SUC://获取补开发票申请订单详情成功
                if (msg.obj instanceof RepairInvoiceDetailBean.DataBean) {
                    RepairInvoiceDetailBean.DataBean dataBean = (RepairInvoiceDetailBean.DataBean) msg.obj;
                    mView.showRepairInvoiceDetail(dataBean);
                }
                break;
            case ZsHandleMessage.REPAIR_INVOICE_DETAIL_FAILED://获取补开发票申请订单详情失败
                if (msg.obj instanceof String) {
                    // Toasts here use BaseApplication's application context rather than a context
                    // reached through the view.
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), (String) msg.obj);
                } else {
                    // The fallback passes the string resource id itself to ToastUtils.show, where
                    // the other presenters resolve the text through the view first.
                    ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), R.string.net_error_check_net);
                }

                break;
            default:
                break;

        }
    }
}
