/*
 * Handles the taps of an image-only marketing popup: closing reports the bean to the outer click
 * listener and dismisses the dialog, while tapping the image reports it and opens the bean's click
 * URL.
 */
package com.mivaro.mobile.components.marketingdialog.sndispose;

import android.app.Activity;

import com.mivaro.mobile.components.marketingdialog.IMarketingImgListener;
import com.mivaro.mobile.components.marketingdialog.bean.ApscoreDTOBean;

/**
 * 营销活动弹出框窗口 图片点击跳转处理类
 */

public class SnApscoreDTODispose extends SnDialogBaseDispose {
    public SnApscoreDTODispose(Activity mActivity) {
        super(mActivity, "");
        // Assigns the inherited listener field, so it is set as soon as construction finishes.
        init();
    }

    private void init() {
        listener = new IMarketingImgListener() {
            @Override
            public void onCancel() {
                if (null != mIOnclickListener && null != mDialogBaseBean) {
                    mIOnclickListener.onClose(mDialogBaseBean.getMarketingDialogBaseBean());
                }
                // Dismissal happens even when no outer listener or bean is set.
                dismissDialog();
            }

            @Override
            public void onImgClick() {
                if (null != mIOnclickListener && null != mDialogBaseBean) {
                    mIOnclickListener.onGoUseClick(mDialogBaseBean.getMarketingDialogBaseBean());
                }
                // Navigation happens only for an ApscoreDTOBean, and this path leaves the dialog
                // open.
                if (null != mDialogBaseBean && mDialogBaseBean.getMarketingDialogBaseBean() instanceof ApscoreDTOBean) {
                    ApscoreDTOBean marketingDialogBaseBean = (ApscoreDTOBean) mDialogBaseBean.getMarketingDialogBaseBean();
                    gotoAppointActivity(marketingDialogBaseBean.getClickUrl());
                }
            }
        };
    }
}
