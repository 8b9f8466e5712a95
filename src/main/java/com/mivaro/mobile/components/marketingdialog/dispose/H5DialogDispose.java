package com.mivaro.mobile.components.marketingdialog.dispose;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.marketingdialog.IMarketingListener;

/**
 * H5 pop-up of a configured marketing dialog: the page handles its own clicks, closing it is
 * reported to the click listener.
 */
public class H5DialogDispose extends DialogBaseDispose {

    public H5DialogDispose(SuningBaseActivity mActivity) {
        super(mActivity, "");
        listener = new IMarketingListener() {
            @Override
            public void onCancel() {
                if (mIOnclickListener != null && mDialogBaseBean != null) {
                    mIOnclickListener.onClose(mDialogBaseBean.getMarketingDialogBaseBean());
                }
                dismissDialog();
            }
        };
    }
}
