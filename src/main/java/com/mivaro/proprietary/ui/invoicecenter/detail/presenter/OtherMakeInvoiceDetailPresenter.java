/*
 * Presenter for the detail screen of a single invoice application. applyDetailInfo passes the
 * application number to the model, and handleModelResponse turns the model's reply Message into
 * either a view update or a toast. Unlike the list presenters, a failure here calls no empty-state
 * method on the view. It only shows the model's error text, or a generic network-error string when
 * msg.obj is not a String. A success is passed on only when msg.obj is an
 * ApplyDetailInfoBean.DataBean.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invoicecenter.ApplyDetailInfoBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BasePresenter;
import com.mivaro.proprietary.ui.invoicecenter.detail.model.OtherMakeInvoiceDetailModel;
import com.mivaro.proprietary.ui.invoicecenter.detail.view.OtherMakeInvoiceDetailActivity;

public class OtherMakeInvoiceDetailPresenter extends BasePresenter<OtherMakeInvoiceDetailModel, OtherMakeInvoiceDetailActivity> implements IOtherMakeInvoiceDetailPresenter {

    public OtherMakeInvoiceDetailPresenter(OtherMakeInvoiceDetailActivity view) {
        super(view);
    }

    @Override
    public OtherMakeInvoiceDetailModel binModel(Handler mHandler, Context mContext) {
        return new OtherMakeInvoiceDetailModel(mHandler, mContext);
    }

    @Override
    public void handleModelResponse(Message msg) {
        switch (msg.what) {
            case ZsHandleMessage.APPLY_DETAIL_INFO_FAIL://获取申请详情信息失败
                // Toasts use the application context reached through the view's own context.
                if (msg.obj instanceof String) {
                    ToastUtils.show(mView.getMyContext().getApplicationContext(), (String) msg.obj);
                } else {
                    ToastUtils.show(mView.getMyContext().getApplicationContext(), mView.getString(R.string.net_error_check_net));
                }
                break;
            case ZsHandleMessage.APPLY_DETAIL_INFO_SUC://获取申请详情信息成功
                // Other payload types are ignored.
                if (msg.obj instanceof ApplyDetailInfoBean.DataBean) {
                    ApplyDetailInfoBean.DataBean bean = (ApplyDetailInfoBean.DataBean) msg.obj;
                    mView.showApplyDetail(bean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void applyDetailInfo(String applyNo) {
        mModel.applyDetailInfoFromNet(applyNo);
    }
}
