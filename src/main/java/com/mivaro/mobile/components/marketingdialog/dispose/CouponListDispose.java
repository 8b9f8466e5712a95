/*
 * Drives a coupon-list marketing dialog. The constructor puts a coupon listener into the inherited
 * listener field, and the base class hands that listener to the dialog manager when a bean is set.
 * A receive click sends a network task for the task bean and feeds the result back into the
 * dialog's coupon list and a toast. Close and go-use clicks pass the bean to the optional click
 * listener before the dialog is dismissed or the app navigates away.
 */
package com.mivaro.mobile.components.marketingdialog.dispose;

import android.text.TextUtils;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.marketingdialog.IMarketingCouponListener;
import com.mivaro.mobile.components.marketingdialog.bean.TaskBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.task.ReceiveCouponTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

/**
 * 弹窗领劵
 */
public class CouponListDispose extends DialogBaseDispose {

    /**
     * defailErrormsg is the toast text for a failed receive that returns no error message of its
     * own; when it is also empty, a built-in fallback text is shown instead.
     */
    public CouponListDispose(SuningBaseActivity mActivity, String defailErrormsg) {
        super(mActivity, defailErrormsg);
        // init has to run here, before setDialogBaseBean, because the base class passes listener
        // to the manager only at that point; otherwise the dialog would be built with a null
        // listener.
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
                // The coupon request is sent only when the payload is a TaskBasicInfoBean; the
                // click listener is still notified for any other payload.
                if (mDialogBaseBean != null && mDialogBaseBean.getMarketingDialogBaseBean() instanceof TaskBasicInfoBean) {
                    TaskBasicInfoBean bean = (TaskBasicInfoBean) mDialogBaseBean.getMarketingDialogBaseBean();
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

                if (mDialogBaseBean != null && mDialogBaseBean.getMarketingDialogBaseBean() instanceof TaskBasicInfoBean) {
                    TaskBasicInfoBean bean = (TaskBasicInfoBean) mDialogBaseBean.getMarketingDialogBaseBean();
                    gotoAppointActivity(bean.getDoneUrl());
                }
            }
        };
    }

    /**
     * 领取优惠卷
     */
    private void receiveBag(TaskBasicInfoBean taskBean) {
        // The receive URL, task id and channel all come from the bean; mStatsConstant stays null
        // unless setStatsConstant was called first.
        ReceiveCouponTask task = new ReceiveCouponTask(taskBean.getSimpleReceiveUrl(), taskBean.getTaskId(), taskBean.getChannel());
        task.setCouponListType(mStatsConstant);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                proessData(result);
            }
        });
        task.execute();
    }

    /**
     * On success the dialog refreshes its list as received. On failure it refreshes with false
     * and, unless isNeadDispose was switched off, shows a toast chosen in order: the server's
     * message, then defailErrormsg, then the fixed fallback text.
     */
    private void proessData(SuningNetResult result) {
        if (result.isSuccess()) {
            refreshCouponList(true);
        } else {
            refreshCouponList(false);
            if (isNeadDispose) {
                String string = result.getErrorMessage();
                if (TextUtils.isEmpty(string)) {
                    if (TextUtils.isEmpty(defailErrormsg)) {
                        mActivity.displayToast("活动太火爆，明天再来试试吧");
                    } else {
                        mActivity.displayToast(defailErrormsg);
                    }
                } else {
                    mActivity.displayToast(string);
                }
            }
        }
    }

}
