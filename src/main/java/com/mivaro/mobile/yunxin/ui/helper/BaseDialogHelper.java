package com.mivaro.mobile.yunxin.ui.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Bottom sheet of the chat screen; the subclass gives the content view each time it is shown.
 */
public abstract class BaseDialogHelper {

    protected Activity mThat;

    private Dialog mDialog;

    public BaseDialogHelper(Activity context) {
        mThat = context;
    }

    public abstract View setContentView();

    public void showDialog() {
        if (mThat == null || mThat.isFinishing()) {
            return;
        }
        closeDialog();
        mDialog = new Dialog(mThat);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(setContentView());
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
