/*
 * Presenter for the paged list of a batch invoice application. getApplyDetailList passes the batch
 * number, page and status to the model, and handleModelResponse maps the model's reply Messages to
 * the list fragment. On failure the fragment is first moved to its empty state, which also closes
 * its progress dialog and rolls back its page number, and then a toast explains why. A success
 * reply reaches the fragment only when msg.obj is an ApplyInvocieDetailBean.DataBean.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyInvocieDetailBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BasePresenter;
import com.mivaro.proprietary.ui.invoicecenter.detail.model.MakeInvoiceDetailModel;
import com.mivaro.proprietary.ui.invoicecenter.detail.view.MakeInvoiceDetailListFragment;

public class MakeInvoiceDetailPresenter extends BasePresenter<MakeInvoiceDetailModel, MakeInvoiceDetailListFragment> implements IMakeInvoiceDetailPresenter {

    public MakeInvoiceDetailPresenter(MakeInvoiceDetailListFragment view) {
        super(view);
    }

    @Override
    public MakeInvoiceDetailModel binModel(Handler mHandler, Context mContext) {
        return new MakeInvoiceDetailModel(mHandler, mContext);
    }

    @Override
    public void handleModelResponse(Message msg) {
        switch (msg.what) {
            case ZsHandleMessage.APPLY_INVOICE_LIST_FAIL://获取批量开票申请详情失败
                mView.showEmptyView();
                // A String payload is the model's own error text; anything else, null included,
                // gets the generic network-error string.
                if (msg.obj instanceof String) {
                    ToastUtils.show(mView.getMyContext().getApplicationContext(), (String) msg.obj);
                } else {
                    ToastUtils.show(mView.getMyContext().getApplicationContext(), mView.getString(R.string.net_error_check_net));
                }
                break;
            case ZsHandleMessage.APPLY_INVOICE_LIST_SUC://获取批量开票申请详情成功
                // Any other payload leaves the fragment untouched.
                if (msg.obj instanceof ApplyInvocieDetailBean.DataBean) {
                    ApplyInvocieDetailBean.DataBean bean = (ApplyInvocieDetailBean.DataBean) msg.obj;
                    mView.showApplyInvoiceDetailList(bean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getApplyDetailList(String params, int type, int invoiceStatus) {
        mModel.getApplyDetailListFromNet(params, type, invoiceStatus);
    }
}
