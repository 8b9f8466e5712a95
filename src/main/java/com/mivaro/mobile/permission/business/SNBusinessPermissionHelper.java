/*
 * Decides whether a module may use a set of business permissions and, when they are not yet
 * agreed, shows a two-button dialog whose answer is stored in SuningSP. Each record's key is the
 * prefix plus module code plus permission plus an agree or cancel suffix, passed through
 * utils.encodeAESBase64UrlSafe. startCheckBusinessPermission sets HOUR and the callback, checks
 * the agree flags, then the cancel timestamps, and only then shows the dialog. The button handlers
 * write agree flags or cancel times and report through the callback. hasShowDialog reads the same
 * timestamps using whatever HOUR the last check left, 48 by default.
 */
package com.mivaro.mobile.permission.business;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.R;

/**
 * 业务权限提示对话框帮助类，按模块记录用户对权限提示的同意与取消
 */
public class SNBusinessPermissionHelper {

    /**
     * 保存权限和agree
     */
    public static final String KEY_SP_AGREE = "agree";
    /**
     * 保存权限和cancle
     */
    public static final String KEY_SP_CANCLE = "cancle";
    /**
     * 保存形式 key：KEY_SP_SHOW_BUSINESSPERMISSION_DIALOG_PREFIX+moduleCode+permission+后缀（加密后）
     */
    public static final String KEY_SP_SHOW_BUSINESSPERMISSION_DIALOG_PREFIX = "show_businesspermission_dialog_prefix";
    /**
     * 点击“取消”按钮后，间隔HOUR小时（至少48小时）再次进行权限申请
     */
    private int HOUR = 48;
    /**
     * Dereferenced for the button strings and the fragment manager, so it must be non-null before
     * a dialog is shown.
     */
    private Activity mActivity;
    /**
     * 可以设置回调
     */
    private SNBusinessPermissionBaseCallBack mOnPermClickListener;

    public SNBusinessPermissionHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 检查业务权限，必要时显示授权提示对话框
     *
     * @param moduleCode  模块
     * @param permission  权限
     * @param content     弹窗提示内容
     * @param leftButton  左侧按钮文本，为空时使用默认文本
     * @param rightButton 右侧按钮文本，为空时使用默认文本
     * @param hour        点击取消后，再次进行权限申请的时间间隔；如果设置的时间小于48小时，时间间隔为48小时；单位：小时
     * @param callBack    回调
     */
    public void startCheckBusinessPermission(String moduleCode,
                                             String[] permission, String content, String leftButton,
                                             String rightButton, int hour, SNBusinessPermissionBaseCallBack callBack)
            throws Exception {
        // Values at or below 48 become 48, so the retry interval is never shorter than 48 hours;
        // for example, hour 12 gives 48 and hour 72 stays 72.
        if (hour <= 48) {
            hour = 48;
        }
        // Kept on the instance because isShowPermissionTipDialog and hasShowDialog read HOUR
        // instead of taking it as a parameter.
        HOUR = hour;

        mOnPermClickListener = callBack;

        // 校验参数
        if (permission == null || permission.length <= 0 || TextUtils.isEmpty(moduleCode) || TextUtils.isEmpty(content)) {
            // Invalid input is reported as false through the callback, so callBack must be
            // non-null even here.
            mOnPermClickListener.onBusinessPermissionResult(false);
            return;
        }
        // 已经有了这个权限，反馈出通过的信息
        if (hasBusinessPermission(moduleCode, permission)) {
            mOnPermClickListener.onBusinessPermissionResult(true);
            return;
        }

        // True when at least one permission's last cancel time plus HOUR has passed, which
        // includes permissions that were never canceled.
        boolean showPermissionDialog = isShowPermissionTipDialog(moduleCode, permission);
        if (!showPermissionDialog) {// 不显示授权提示对话框，直接反馈结果
            mOnPermClickListener.onBusinessPermissionResult(false);
            return;
        } else {
            // 显示授权提示对话框
            showPermissionTipDialog(moduleCode, permission, content, leftButton, rightButton);
        }
    }

    /**
     * 点击取消后，判断现在是否已经到了再次申请权限的时候<br>
     * 用于得到指定模块是否需要再次申请
     *
     * @param moduleCode
     * @param permission
     * @return
     */
    private boolean isShowPermissionTipDialog(String moduleCode, String[] permission) {
        long nowTime = System.currentTimeMillis();

        // The 60L makes the product long, so a large HOUR cannot overflow int; with HOUR 48 this
        // is 172,800,000 ms.
        long maxTime = HOUR * 60L * 60 * 1000;
        for (String per : permission) {
            if (!TextUtils.isEmpty(per)) {
                // A missing cancel record reads as 0, so now exceeds 0 + maxTime and the dialog is
                // due for that permission.
                long cancleTime = SuningSP
                        .getInstance()
                        .getPreferencesVal(
                                utils.encodeAESBase64UrlSafe(KEY_SP_SHOW_BUSINESSPERMISSION_DIALOG_PREFIX + moduleCode
                                        + per
                                        + KEY_SP_CANCLE), 0L);
                // One permission past its window is enough; canceled at time T with HOUR 48, this
                // turns true once now exceeds T + 172,800,000.
                if (nowTime > (cancleTime + maxTime)) {
                    return true;
                }
            }

        }

        // Reached when every non-empty entry was canceled inside the window, or when the array has
        // no non-empty entries.
        return false;
    }

    private void showPermissionTipDialog(final String moduleCode,
                                         final String[] permission, String content, String leftButton,
                                         String rightButton) {

        SpannableString contentStr = new SpannableString(content);
        // Bolds the whole message; empty content never gets here because
        // startCheckBusinessPermission rejects it.
        contentStr.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Built non-cancelable with an empty title; an empty left or right text falls back to
        // permission_dialog_cancle or permission_dialog_ok.
        SuningDialogFragment businessPermissionTipsDialog = new CustomDialog.Builder().setTitle("").setMessage(contentStr).setCancelable(false).setLeftButton(
                TextUtils.isEmpty(leftButton) ? mActivity
                        .getString(R.string.permission_dialog_cancle) : leftButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPermClickListener != null) {
                    // Stores the cancel time before the callbacks run, then reports false, the
                    // refusal and the dismissal in that order.
                    updateCancleBusinessPermission(moduleCode, permission,
                            System.currentTimeMillis());
                    mOnPermClickListener.onBusinessPermissionResult(false);
                    mOnPermClickListener.onDialogBtnAgreeResult(false);
                    mOnPermClickListener.onDialogDismiss();
                }
            }
        }).setRightButton(
                TextUtils.isEmpty(rightButton) ? mActivity
                        .getString(R.string.permission_dialog_ok) : rightButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves agree flags and clears cancel times before the callbacks fire, so a
                // callback that calls hasBusinessPermission already sees true.
                updateAgreeBusinessPermission(moduleCode, permission);
                mOnPermClickListener.onBusinessPermissionResult(true);
                mOnPermClickListener.onDialogBtnAgreeResult(true);
                mOnPermClickListener.onDialogDismiss();
            }
        }).setCancelable(false).setContentTextGravity(
                Gravity.CENTER).create();
        businessPermissionTipsDialog.show(mActivity.getFragmentManager(), businessPermissionTipsDialog.getName());

        // Fires right after show() is requested, before the user has pressed a button.
        mOnPermClickListener.onDialogShow();
    }

    /**
     * 获取当前模块是否有这个权限,例如①拨打电话，②获取手机状态。 必须 moduleCode && permission 都相同才能取到
     *
     * @param moduleCode 模块
     * @param permission 权限
     * @return
     */
    public boolean hasBusinessPermission(String moduleCode, String[] permission) {

        // An empty module code or a null or empty array counts as not granted.
        if (TextUtils.isEmpty(moduleCode) || permission == null || permission.length == 0) {
            return false;
        }

        // 例如①拨打电话，②获取手机状态。
        for (String per : permission) {
            // Empty entries are skipped, so an array holding only empty strings returns true.
            if (!TextUtils.isEmpty(per)) {
                if (!hasSingleBusinessPermission(moduleCode, per)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 当前模块是否有这个权限,注意必须 permission && moduleCode 都相同才能取到 单个权限
     *
     * @param moduleCode 模块
     * @param permission 权限
     * @return
     */
    public boolean hasSingleBusinessPermission(String moduleCode, String permission) {

        if (TextUtils.isEmpty(moduleCode) || TextUtils.isEmpty(permission)) {
            return false;
        }

        // Defaults to false when the agree key was never written.
        boolean result = SuningSP.getInstance().getPreferencesVal(
                utils.encodeAESBase64UrlSafe(KEY_SP_SHOW_BUSINESSPERMISSION_DIALOG_PREFIX + moduleCode + permission
                        + KEY_SP_AGREE), false);
        return result;
    }

    /**
     * 是否已经显示过权限弹窗
     *
     * @param permission
     * @param moduleCode
     */
    public boolean hasShowDialog(String moduleCode, String[] permission) {
        // True when no permission is due for the dialog, that is, each non-empty entry was
        // canceled within the current HOUR window.
        return !isShowPermissionTipDialog(moduleCode, permission);
    }

    /**
     * 更新取消权限的标志
     *
     * @param permission
     * @param moduleCode
     * @param currentTime
     */
    private void updateCancleBusinessPermission(String moduleCode, String[] permission,
                                                long currentTime) {
        // 例如①拨打电话，②获取手机状态。
        for (String per : permission) {
            if (!TextUtils.isEmpty(per)) {
                // Permissions already agreed get no cancel time, so a mixed array timestamps only
                // the ones not yet granted.
                if (!hasSingleBusinessPermission(moduleCode, per)) {
                    SuningSP.getInstance().putPreferencesVal(
                            utils.encodeAESBase64UrlSafe(KEY_SP_SHOW_BUSINESSPERMISSION_DIALOG_PREFIX
                                    + moduleCode + per + KEY_SP_CANCLE),
                            currentTime);
                }
            }
        }
    }

    /**
     * 更新接受权限的标志
     *
     * @param permission
     * @param moduleCode
     */
    private void updateAgreeBusinessPermission(String moduleCode, String[] permission) {
        // 例如①拨打电话，②获取手机状态。
        for (String per : permission) {
            if (!TextUtils.isEmpty(per)) {
                // Writes the agree flag, then removes the cancel time so it no longer affects
                // isShowPermissionTipDialog.
                SuningSP.getInstance().putPreferencesVal(
                        utils.encodeAESBase64UrlSafe(KEY_SP_SHOW_BUSINESSPERMISSION_DIALOG_PREFIX + moduleCode + per
                                + KEY_SP_AGREE), true);
                // 找到并删除掉之前的取消标志
                removeSingleCancleBusinessPermission(moduleCode, per);
            }
        }

    }

    /**
     * 删除当前模块单个权限的取消标志
     *
     * @param permission
     * @param moduleCode
     */
    private void removeSingleCancleBusinessPermission(String moduleCode, String permission) {

        // An empty permission has no stored key to remove.
        if (TextUtils.isEmpty(permission)) {
            return;
        }

        SuningSP.getInstance().removeSP(
                utils.encodeAESBase64UrlSafe(KEY_SP_SHOW_BUSINESSPERMISSION_DIALOG_PREFIX + moduleCode + permission
                        + KEY_SP_CANCLE));
    }

    public static boolean isDestroy(Activity a) {
        // Since && binds tighter than ||, isDestroyed() is only called on API 17 and later; a null
        // or finishing activity counts as destroyed first.
        return a == null || a.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && a.isDestroyed();
    }

}
