/*
 * AlertDialog that shows a MarketingBaseView full screen on a transparent, non-cancelable window,
 * and implements IMarketDialog. The constructor gives the view a reference to this dialog through
 * setupDialog before any window exists. onCreate then sizes the window and installs the view.
 * show, close and refreshCouponList each do nothing once the owning activity is null or finishing.
 */
package com.mivaro.mobile.components.marketingdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.mivaro.mobile.components.marketingdialog.marketingview.MarketingBaseView;

/**
 * 营销弹窗 自定义dialog
 *
 */
public class NativeMarketingDialog extends AlertDialog implements IMarketDialog {

    private MarketingBaseView mContentView;

    private Activity mActivity;

    /**
     * Protected, so only this package and subclasses create instances; the factories and managers
     * shown here do so after building the view.
     */
    protected NativeMarketingDialog(Activity context, MarketingBaseView marketingBaseView) {
        super(context);
        mContentView = marketingBaseView;
        mActivity = context;
        marketingBaseView.setupDialog(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                // The window attributes are adjusted in onCreate because the window only exists
                // after the dialog is created.
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
            }
            setContentView(mContentView);
            setCancelable(false);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void show() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The guard means onDialogShow runs once per transition to visible, not on repeated show
        // calls.
        if (!isShowing()) {
            super.show();
            if (mContentView != null) {
                mContentView.onDialogShow();
            }
        }
    }

    @Override
    public void close() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (isShowing()) {
            try {
                // Any exception from dismiss is ignored, so close never throws.
                dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void refreshCouponList(boolean isNeedRefresh) {
        // Refreshing is forwarded to the view only while the dialog is actually showing.
        if (mActivity == null || mActivity.isFinishing() || !isShowing() || mContentView == null) {
            return;
        }
        mContentView.refreshCouponListState(isNeedRefresh);
    }
}
