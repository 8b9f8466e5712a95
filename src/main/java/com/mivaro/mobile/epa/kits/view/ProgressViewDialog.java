package com.mivaro.mobile.epa.kits.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 全局唯一的加载框：一次只显示一个，盖在当前 Activity 上
 */
public class ProgressViewDialog {

    private static ProgressViewDialog sInstance;
    private Dialog mDialog;

    private ProgressViewDialog() {
    }

    public static synchronized ProgressViewDialog getInstance() {
        if (sInstance == null) {
            sInstance = new ProgressViewDialog();
        }
        return sInstance;
    }

    /**
     * 显示加载框；返回键可关闭，点外部不关闭。已在显示的加载框先关掉
     */
    public void showProgressDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissProgressDialog();
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(new ProgressBar(activity));
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    /**
     * 当前加载框连返回键也关不掉，只能由 dismissProgressDialog 关闭
     */
    public void setCannotDissmis() {
        if (mDialog != null) {
            mDialog.setCancelable(false);
        }
    }

    public void dismissProgressDialog() {
        if (mDialog != null) {
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // 所在窗口已不在
            }
            mDialog = null;
        }
    }
}
