/*
 * Drives the coupon-and-image task dialog for an ImgTaskDTOBean. A receive click starts a
 * ReceiveCouponTask built from the bean's simple receive URL, task id and channel. The task's
 * result refreshes the coupon list and may show a toast. Cancel and go-use clicks notify the click
 * listener, and go-use also passes the bean's done URL to gotoAppointActivity.
 */
package com.mivaro.mobile.components.marketingdialog.dispose;

import android.text.TextUtils;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.marketingdialog.IMarketingCouponListener;
import com.mivaro.mobile.components.marketingdialog.bean.ImgTaskDTOBean;
import com.mivaro.mobile.components.marketingdialog.task.ReceiveCouponTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

/**
 * 优惠券和图片任务弹窗
 */

public class CouponImgDTODispose extends DialogBaseDispose {


    public CouponImgDTODispose(SuningBaseActivity activity, String defailErrormsg) {
        // ConfigureDialogManage passes its stored defailErrormsg here for type 3.
        super(activity, defailErrormsg);
        init();
    }

    private void init() {
        listener = new IMarketingCouponListener() {
            @Override
            public void onCancel() {
                if (mIOnclickListener != null && mDialogBaseBean != null) {
                    mIOnclickListener.onClose(mDialogBaseBean.getMarketingDialogBaseBean());
                }
                dismissDialog();
            }

            @Override
            public void onReceiveClick() {
                // The receive task is started before the click listener is notified; its outcome
                // is handled only in proessData.
                if (mDialogBaseBean != null && mDialogBaseBean.getMarketingDialogBaseBean() instanceof ImgTaskDTOBean) {
                    ImgTaskDTOBean bean = (ImgTaskDTOBean) mDialogBaseBean.getMarketingDialogBaseBean();
                    receiveBag(bean);
                }
                if (mIOnclickListener != null && mDialogBaseBean != null) {
                    mIOnclickListener.onReceiveClick(mDialogBaseBean.getMarketingDialogBaseBean());
                }
            }

            @Override
            public void onGoUseClick() {
                if (mIOnclickListener != null && mDialogBaseBean != null) {
                    mIOnclickListener.onGoUseClick(mDialogBaseBean.getMarketingDialogBaseBean());
                }
                if (mDialogBaseBean != null && mDialogBaseBean.getMarketingDialogBaseBean() instanceof ImgTaskDTOBean) {
                    ImgTaskDTOBean bean = (ImgTaskDTOBean) mDialogBaseBean.getMarketingDialogBaseBean();
                    gotoAppointActivity(bean.getDoneUrl());
                }
            }
        };
    }

    /**
     * 领取优惠券任务
     */
    private void receiveBag(ImgTaskDTOBean bean) {
        ReceiveCouponTask task = new ReceiveCouponTask(bean.getSimpleReceiveUrl(), bean.getTaskId(), bean.getChannel());
        task.setCouponListType(mStatsConstant);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                proessData(result);
            }
        });
        task.execute();
    }

    private void proessData(SuningNetResult result) {
        // The coupon list is refreshed on both outcomes, with the flag telling refreshCouponList
        // whether the request succeeded.
        if (result.isSuccess()) {
            refreshCouponList(true);
        } else {
            refreshCouponList(false);
            // Toasts only when isNeadDispose is set; with it false, a failure just refreshes the
            // list.
            if (isNeadDispose) {
                String msg = result.getErrorMessage();
                // Message precedence is the server's error message, then defailErrormsg, then the
                // built-in text; for example, an empty server message with defailErrormsg null
                // shows the built-in text.
                if (TextUtils.isEmpty(msg)) {
                    if (TextUtils.isEmpty(defailErrormsg)) {
                        mActivity.displayToast("活动太火爆，明天再来试试吧");
                    } else {
                        mActivity.displayToast(defailErrormsg);
                    }
                } else {
                    mActivity.displayToast(msg);
                }
            }

        }
    }

}
