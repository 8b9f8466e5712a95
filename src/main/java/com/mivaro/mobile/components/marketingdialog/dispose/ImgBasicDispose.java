/*
 * Handles a plain image marketing dialog through an image listener installed by the constructor.
 * Closing reports the payload and dismisses the dialog; tapping the image reports a go-use click
 * and then opens the payload's link.
 */
package com.mivaro.mobile.components.marketingdialog.dispose;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.marketingdialog.IMarketingImgListener;
import com.mivaro.mobile.components.marketingdialog.bean.ImgBasicInfoBean;

/**
 * 普通图片处理类
 */

public class ImgBasicDispose extends DialogBaseDispose {

    public ImgBasicDispose(SuningBaseActivity mActivity) {
        // An empty default error message is passed because this handler never shows a
        // receive-failure toast.
        super(mActivity, "");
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

                // Only an ImgBasicInfoBean payload supplies a link, and gotoAppointActivity then
                // dismisses the dialog even when that link is empty.
                if (mDialogBaseBean != null && mDialogBaseBean.getMarketingDialogBaseBean() instanceof ImgBasicInfoBean) {
                    ImgBasicInfoBean bean = (ImgBasicInfoBean) mDialogBaseBean.getMarketingDialogBaseBean();
                    gotoAppointActivity(bean.getWapShowLink());
                }
            }

        };
    }

}
