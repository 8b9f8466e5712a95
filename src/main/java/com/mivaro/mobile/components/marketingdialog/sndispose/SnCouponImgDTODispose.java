/*
 * Handles a popup that shows a coupon image; its cancel, receive and go-use taps arrive through
 * the inherited listener set in init. A receive tap sends a coupon request built from the
 * ImgTaskDTOBean's receive URL, task ID and channel. The result comes back through proessData,
 * which refreshes the coupon display and, when allowed, shows an error toast. A go-use tap opens
 * the bean's done URL.
 */
package com.mivaro.mobile.components.marketingdialog.sndispose;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.components.marketingdialog.IMarketingCouponListener;
import com.mivaro.mobile.components.marketingdialog.bean.ImgTaskDTOBean;
import com.mivaro.mobile.components.marketingdialog.task.ReceiveCouponTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

/**
 * 营销活动弹出框窗口 有图领券类
 */

public class SnCouponImgDTODispose extends SnDialogBaseDispose {
    public SnCouponImgDTODispose(Activity mActivity, String defailErrormsg) {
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
                // The close callback fires first and only when both a listener and a bean are
                // present, but dismissal happens in every case.
                dismissDialog();
            }

            @Override
            public void onReceiveClick() {
                // The request starts before the outer listener hears of the click, and only when
                // the bean is an ImgTaskDTOBean; the listener is told of the click either way.
                if (null != mDialogBaseBean && mDialogBaseBean.getMarketingDialogBaseBean() instanceof ImgTaskDTOBean) {
                    ImgTaskDTOBean marketingDialogBaseBean = (ImgTaskDTOBean) mDialogBaseBean.getMarketingDialogBaseBean();
                    receiveBag(marketingDialogBaseBean);
                }
                if (null != mIOnclickListener && null != mDialogBaseBean) {
                    mIOnclickListener.onReceiveClick(mDialogBaseBean.getMarketingDialogBaseBean());
                }
            }

            @Override
            public void onGoUseClick() {
                // Here the outer listener is told first and navigation to the done URL follows,
                // the reverse of the receive order.
                if (null != mIOnclickListener && null != mDialogBaseBean) {
                    mIOnclickListener.onGoUseClick(mDialogBaseBean.getMarketingDialogBaseBean());
                }
                if (null != mDialogBaseBean && mDialogBaseBean.getMarketingDialogBaseBean() instanceof ImgTaskDTOBean) {
                    ImgTaskDTOBean marketingDialogBaseBean = (ImgTaskDTOBean) mDialogBaseBean.getMarketingDialogBaseBean();
                    gotoAppointActivity(marketingDialogBaseBean.getDoneUrl());
                }
            }

        };
    }


    /**
     * 领取红包
     */
    private void receiveBag(ImgTaskDTOBean imgTaskDTOBean) {
        ReceiveCouponTask task = new ReceiveCouponTask(imgTaskDTOBean.getSimpleReceiveUrl(), imgTaskDTOBean.getTaskId(), imgTaskDTOBean.getChannel());
        task.setCouponListType(mStatsConstant);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Every result, success or failure, goes to proessData.
                proessData(result);
            }
        });
        task.execute();
    }

    /**
     * 请求红包接口之后，根据请求结果进行处理
     */
    private void proessData(SuningNetResult result) {
        // Both outcomes refresh the coupon display, with the flag telling which. A toast appears
        // only on failure and only when isNeadDispose is true. The message is chosen in order: the
        // server's error message, then the default message given to the constructor, then a
        // built-in fallback. For example, an empty server message with a null default shows the
        // fallback.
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
