/*
 * Handles the dialog for an ApscoreDTOBean. It installs an image listener whose cancel notifies
 * the click listener and closes the dialog. Its image click notifies the listener and then hands
 * the bean's click URL to gotoAppointActivity.
 */
package com.mivaro.mobile.components.marketingdialog.dispose;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.marketingdialog.IMarketingImgListener;
import com.mivaro.mobile.components.marketingdialog.bean.ApscoreDTOBean;

/**
 * 抢购预约弹窗
 */

public class ApscoreDTODispose extends DialogBaseDispose {

    public ApscoreDTODispose(SuningBaseActivity activity) {
        // Passes an empty default error message, which nothing in this class reads.
        super(activity, "");
        init();
    }

    private void init() {
        listener = new IMarketingImgListener() {
            @Override
            public void onCancel() {
                if (mIOnclickListener != null && mDialogBaseBean != null) {
                    mIOnclickListener.onClose(mDialogBaseBean.getMarketingDialogBaseBean());
                }
                dismissDialog();
            }

            @Override
            public void onImgClick() {
                if (mIOnclickListener != null && mDialogBaseBean != null) {
                    mIOnclickListener.onGoUseClick(mDialogBaseBean.getMarketingDialogBaseBean());
                }
                // The type check skips navigation when the base bean is some other subclass, while
                // the listener above is still notified.
                if (mDialogBaseBean != null && mDialogBaseBean.getMarketingDialogBaseBean() instanceof ApscoreDTOBean) {
                    ApscoreDTOBean bean = (ApscoreDTOBean) mDialogBaseBean.getMarketingDialogBaseBean();
                    gotoAppointActivity(bean.getClickUrl());
                }
            }
        };
    }
}
