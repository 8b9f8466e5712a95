/*
 * Process-wide singleton that shows at most one progress overlay at a time. Each show method
 * returns early for a destroyed activity; otherwise it dismisses the current overlay, inflates the
 * progress layout and picks a host container. It then wraps the layout in a full-size LinearLayout
 * and adds it to that host. The variants differ only in the host: a passed container or
 * layout_base, sheet_layout_base, sheet_pay_base_container, or layout_base falling back to
 * sheet_layout_base. isBack decides whether a tap on the overlay, or a back key passed to
 * onKeyDown, dismisses it. dismissProgress detaches the overlay and clears all fields.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

/**
 * 包装进度条
 *
 */
public class ProgressView {

    private ViewGroup mFragmentView;
    private LinearLayout mFLayout;
    private View mDialogView;
    private TextView mProgressText;
    /**
     * When true, neither a tap on the overlay nor a back key through onKeyDown dismisses the
     * progress.
     */
    private boolean isBack = false;

    /**
     * Holds view references from the last activity until dismissProgress clears them.
     */
    private static ProgressView mInstance = null;

    private ProgressView() {

    }

    /**
     * 单例模式
     *
     * @return 进度条对象
     */
    public synchronized static ProgressView getInstance() {
        if (null == mInstance) {
            mInstance = new ProgressView();
        }
        return mInstance;
    }

    /**
     * 显示进度条
     *
     * @param activity
     * @param resId
     * @param isBack
     */
    public void showProgressView(Activity activity, int resId, boolean isBack) {
        // Passes isBack through and uses the default layout_base container.
        showProgressView(activity, ResUtil.getString(resId), isBack, null);
    }

    /**
     * 同showProgressView(activity, ResUtil.getString(resId), true, null);
     *
     * @param activity 当前正在显示的Activity
     * @param resId    显示资源ID
     */
    public void showProgressView(Activity activity, int resId) {
        showProgressView(activity, ResUtil.getString(resId), true, null);
    }


    /**
     * 同showProgressView(activity, text, true, null);
     *
     * @param activity 当前正在显示的Activity
     * @param text     显示的数据
     */
    public void showProgressView(Activity activity, String text) {
        showProgressView(activity, text, true, null);
    }

    /**
     * 同showProgressView(activity, text, true, viewGroup);
     *
     * @param activity  当前正在显示的Activity
     * @param text      显示的数据
     * @param viewGroup 指定容器
     */
    public void showProgressView(Activity activity, String text, ViewGroup viewGroup) {
        showProgressView(activity, text, true, viewGroup);
    }

    /**
     * 同dialogProgressView(activity, text, true);
     *
     * @param activity 当前正在显示的Activity
     * @param text     显示的数据
     */
    public void showDilaogProgressView(Activity activity, String text) {
        dialogProgressView(activity, text, true);
    }

    /**
     * loading进度条创建
     *
     * @param activity    当前正在显示的Activity
     * @param text        显示的数据
     * @param isBack      true 点击不关闭，false 点击或返回键可关闭
     * @param viewContain 自定义容器
     */
    public void showProgressView(Activity activity, String text, boolean isBack, ViewGroup viewContain) {

        // Returning before the dismiss means an overlay that is already showing stays in place.
        if (ActivityUtil.isActivityDestory(activity)) {
            return;
        }
        //dismiss all the dialogs,Only one dialog is displayed at a time
        dismissProgress();
        mDialogView = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_progress, null);
        mProgressText = (TextView) mDialogView.findViewById(R.id.progress_txt);
        if (viewContain != null) {
            mFragmentView = viewContain;
        } else {
            // If layout_base is absent, mFragmentView is null and the overlay is built but never
            // attached, though the fields stay set until dismissProgress.
            mFragmentView = (ViewGroup) activity.getWindow().findViewById(R.id.layout_base);
        }
        this.isBack = isBack;
        mFLayout = new LinearLayout(activity);
        // Null or empty text keeps the layout's default progress text.
        if (!TextUtils.isEmpty(text)) {
            mProgressText.setText(text);
        }
        init();
    }

    /**
     * 在sheet_layout_base容器中显示进度框
     *
     * @param activity 当前正在显示的Activity
     * @param text     显示的数据
     * @param isBack   true 点击不关闭，false 点击或返回键可关闭
     */
    public void showSheetProgressView(Activity activity, String text, boolean isBack) {
        if (ActivityUtil.isActivityDestory(activity)) {
            return;
        }

        dismissProgress();
        mDialogView = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_progress, null);
        mProgressText = (TextView) mDialogView.findViewById(R.id.progress_txt);
        // Same as showProgressView, but always hosted in sheet_layout_base.
        mFragmentView = (ViewGroup) activity.getWindow().findViewById(R.id.sheet_layout_base);
        this.isBack = isBack;
        mFLayout = new LinearLayout(activity);
        if (!TextUtils.isEmpty(text)) {
            mProgressText.setText(text);
        }
        init();
    }

    public void showNewProbressVew(Activity activity, String text, boolean isBack) {
        if (ActivityUtil.isActivityDestory(activity)) {
            return;
        }

        dismissProgress();
        mDialogView = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_progress, null);
        mProgressText = (TextView) mDialogView.findViewById(R.id.progress_txt);
        // Same as showProgressView, but always hosted in sheet_pay_base_container.
        mFragmentView = (ViewGroup) activity.getWindow().findViewById(R.id.sheet_pay_base_container);
        this.isBack = isBack;
        mFLayout = new LinearLayout(activity);
        if (!TextUtils.isEmpty(text)) {
            mProgressText.setText(text);
        }
        init();
    }

    public void dialogProgressView(Activity activity, String text, boolean isBack) {
        if (ActivityUtil.isActivityDestory(activity)) {
            return;
        }
        //dismiss all the dialogs,Only one dialog is displayed at a time
        dismissProgress();
        mDialogView = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_progress, null);
        mProgressText = (TextView) mDialogView.findViewById(R.id.progress_txt);
        mFragmentView = (ViewGroup) activity.getWindow().findViewById(R.id.layout_base);
        // Falls back to the sheet container when the window has no layout_base.
        if (null == mFragmentView) {
            mFragmentView = (ViewGroup) activity.getWindow().findViewById(R.id.sheet_layout_base);
        }
        this.isBack = isBack;
        mFLayout = new LinearLayout(activity);
        if (!TextUtils.isEmpty(text)) {
            mProgressText.setText(text);
        }
        init();
    }

    private void init() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mFLayout.setLayoutParams(params);
        mFLayout.setBackgroundColor(ResUtil.getColor(R.color.paysdk_transparent));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;
        // Margins are raw pixels, 20 on the left and right.
        params2.setMargins(20, 0, 20, 0);
        mFLayout.addView(mDialogView, params2);
        addDialogContentView();
    }

    private void addDialogContentView() {
        if (mFragmentView != null) {
            mFragmentView.addView(mFLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The listener makes the overlay consume taps, so content underneath cannot be reached
        // while it shows. A tap dismisses only when isBack is false.
        mFLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isBack) {
                    dismissProgress();
                }
            }
        });
    }

    public void dismissProgress() {
        // Both checks let dismissProgress run when nothing is showing, for example from the show
        // methods.
        if (mFragmentView != null && mFLayout != null) {
            mFragmentView.removeView(mFLayout);
        }
        // Clearing the fields makes a second dismiss do nothing.
        reset();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For a back key: with isBack set it returns false without dismissing; with a
            // dismissable overlay present it dismisses and returns false. Any other key, or a back
            // key with no overlay, returns true.
            if (isBack) {
                return false;
            }
            if ((mFragmentView != null) && (mDialogView != null)
                    && (mFLayout != null)) {
                dismissProgress();
                return false;
            }
        }

        return true;
    }

    private void reset() {
        // Clears every view reference, so the singleton keeps nothing from the activity between
        // uses.
        isBack = false;
        mDialogView = null;
        mFragmentView = null;
        mFLayout = null;
    }
}
