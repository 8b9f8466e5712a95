package com.mivaro.mobile.components.marketingdialog.sndispose;

import android.app.Activity;

import com.mivaro.mobile.components.marketingdialog.IMarketingListener;

/**
 * H5 pop-up of a configured marketing dialog: the page handles its own clicks, closing it is
 * reported to the click listener.
 */
public class SnH5DialogDispose extends SnDialogBaseDispose {

    public SnH5DialogDispose(Activity activity) {
        super(activity, "");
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
