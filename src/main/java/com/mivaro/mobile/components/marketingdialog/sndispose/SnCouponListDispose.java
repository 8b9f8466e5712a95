/*
 * Handles a popup listing coupons from a TaskBasicInfoBean, with cancel, receive and go-use taps
 * routed through the inherited listener built in init. Receiving sends a coupon request from the
 * bean's receive URL, task ID and channel, and proessData turns the result into a refresh of the
 * coupon list plus an optional error toast. Going to use the coupon opens the bean's done URL
 * after the outer listener is told.
 */
package com.mivaro.mobile.components.marketingdialog.sndispose;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.components.marketingdialog.IMarketingCouponListener;
import com.mivaro.mobile.components.marketingdialog.bean.TaskBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.task.ReceiveCouponTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

/**
 * 营销活动弹出框窗口 优惠券列表类
 */

public class SnCouponListDispose extends SnDialogBaseDispose {
    public SnCouponListDispose(Activity mActivity, String defailErrormsg) {
        super(mActivity, defailErrormsg);
        init();
    }

    private void init() {
        listener = new IMarketingCouponListener() {
            @Override
            public void onCancel() {
                if (null != mIOnclickListener && null != mDialogBaseBean) {
                    mIOnclickListener.onClose(mDialogBaseBean.getMarketingDialogBaseBean());
                }
                // Called whether or not the outer listener and bean exist; only the close report
                // depends on them.
                dismissDialog();
            }

            @Override
            public void onReceiveClick() {
                // The receive request is sent only when the bean is a TaskBasicInfoBean, yet the
                // outer listener below is notified in any case, right after the request is
                // started.
                if (null != mDialogBaseBean && mDialogBaseBean.getMarketingDialogBaseBean() instanceof TaskBasicInfoBean) {
                    TaskBasicInfoBean marketingDialogBaseBean = (TaskBasicInfoBean) mDialogBaseBean.getMarketingDialogBaseBean();
                    receiveBag(marketingDialogBaseBean);
                }
                if (null != mIOnclickListener && null != mDialogBaseBean) {
                    mIOnclickListener.onReceiveClick(mDialogBaseBean.getMarketingDialogBaseBean());
                }
            }

            @Override
            public void onGoUseClick() {
                if (null != mIOnclickListener && null != mDialogBaseBean) {
                    // Notification precedes navigation, and navigation needs a TaskBasicInfoBean.
                    mIOnclickListener.onGoUseClick(mDialogBaseBean.getMarketingDialogBaseBean());
                }
                if (null != mDialogBaseBean && mDialogBaseBean.getMarketingDialogBaseBean() instanceof TaskBasicInfoBean) {
                    TaskBasicInfoBean marketingDialogBaseBean = (TaskBasicInfoBean) mDialogBaseBean.getMarketingDialogBaseBean();
                    gotoAppointActivity(marketingDialogBaseBean.getDoneUrl());
                }
            }

        };
    }


    /**
     * 领取红包
     */
    private void receiveBag(TaskBasicInfoBean taskBasicInfoBean) {
        ReceiveCouponTask task = new ReceiveCouponTask(taskBasicInfoBean.getSimpleReceiveUrl(), taskBasicInfoBean.getTaskId(), taskBasicInfoBean.getChannel());
        // The held stats listener is handed to the task before it runs.
        task.setCouponListType(mStatsConstant);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Success and failure both arrive here through the same callback.
                proessData(result);
            }
        });
        task.execute();
    }

    /**
     * 请求红包接口之后，根据请求结果进行处理
     */
    private void proessData(SuningNetResult result) {
        // The list is refreshed with true on success and false on failure. On failure a toast is
        // shown only if isNeadDispose allows it, preferring the server's error message, then the
        // constructor's default message, then a built-in fallback. A failure with a server message
        // present always shows that message, whatever the default is.
        if (result.isSuccess()) {
            refreshCouponList(true);
        } else {
            refreshCouponList(false);
            if (isNeadDispose) {
                String errorMessage = result.getErrorMessage();
                if (TextUtils.isEmpty(errorMessage)) {
                    if (TextUtils.isEmpty(defailErrormsg)) {
                        displayToast("活动太火爆，明天再来试试吧");
                    } else {
                        displayToast(defailErrormsg);
                    }
                } else {
                    displayToast(errorMessage);
                }
            }
        }
    }
}
