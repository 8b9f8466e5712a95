/*
 * Shows the privacy and permission prompts and reports the user's choice to a
 * PermissionDialogListener. The text shown is the content field, set by update, which
 * NotifyListenterImpl.updateType calls with one of four stored strings chosen by a type code. Each
 * show method first needs checkPassed, which requires a live Activity and non-empty content and
 * lazily creates the one mDialog all of them use. Each button dismisses mDialog while the Activity
 * is alive, then reports a fixed code: 3 for first-install prompts, 4 for the deny prompt, 5 for
 * settings, 6 for first-has-permission.
 */
package com.mivaro.proprietary.common.manager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.listener.NotifyListener;
import com.mivaro.proprietary.common.utils.DeviceUtil;

/**
 * app权限管理
 */
public class PrivacyGrantManager {

    /**
     * Text for the next dialog. When it is null or empty, every show method returns without
     * showing anything.
     */
    String content;
    Activity mActivity;
    /**
     * Shared by all show methods and created on the first successful checkPassed.
     */
    Dialog mDialog;
    PermissionDialogListener listener;
    /**
     * Built from the application context. The two-button dialogs inflate with it, while the
     * one-button dialogs inflate with the Activity.
     */
    LayoutInflater mInflater;

    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    public static final String PERMISSION_READ_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    public PrivacyGrantManager(Activity activity, PermissionDialogListener listener) {
        mActivity = activity;
        this.listener = listener;
        mInflater = LayoutInflater.from(mActivity.getApplicationContext());
    }

    /**
     * The int passed to selectAgree or selectDeny is the code of the dialog that was answered: 3,
     * 4, 5 or 6.
     */
    public interface PermissionDialogListener {
        void selectAgree(int type);

        void selectDeny(int type);

        void grantPermissionOver();

        void switchClosed();
    }

    private NotifyListenterImpl notifyListenter;

    private void setNotifyListenter(NotifyListenterImpl notifyListenter) {
        this.notifyListenter = notifyListenter;
    }

    /**
     * As an inner class it reaches listener and update of the enclosing manager. Its constructor
     * registers the new instance as notifyListenter, so creating one is enough to wire it in.
     */
    public class NotifyListenterImpl implements NotifyListener {

        private String mFirstAndHasPerContent;
        private String mNotPerContent;
        private String mAskContent;
        private String mAlwaysContent;

        public NotifyListenterImpl() {
            setNotifyListenter(this);
        }

        /**
         * Call this before updateType picks a text. Until then all four strings are null, a null
         * pick leaves content null, and the next show call does nothing.
         */
        public void updateDialogContent(String mFirstAndHasPerContent, String mNotPerContent,
                                        String mAskContent, String mAlwaysContent) {
            this.mFirstAndHasPerContent = mFirstAndHasPerContent;
            this.mNotPerContent = mNotPerContent;
            this.mAskContent = mAskContent;
            this.mAlwaysContent = mAlwaysContent;
        }

        @Override
        public void updateType(int type) {
            // Types 1, 3, 4 and 5 only choose the text and show nothing. Type 0 reports
            // switchClosed, types 2 and 6 both report grantPermissionOver, and other values are
            // ignored. For example, updateType(3) sets content to mNotPerContent.
            switch (type) {
                case 0:
                    listener.switchClosed();
                    break;
                case 1:
                    update(mFirstAndHasPerContent);
                    break;
                case 2:
                    listener.grantPermissionOver();
                    break;
                case 3:
                    update(mNotPerContent);
                    break;
                case 4:
                    update(mAskContent);
                    break;
                case 5:
                    update(mAlwaysContent);
                    break;
                case 6:
                    listener.grantPermissionOver();
                    break;
            }
        }
    }

    /**
     * Public, so callers can set the text directly without going through NotifyListenterImpl.
     */
    public void update(String content) {
        this.content = content;
    }

    /**
     * Fails for a missing or finishing Activity, so no dialog is built for a dying screen, and
     * fails for empty text. mDialog is created only after both checks pass.
     */
    private boolean checkPassed() {
        if (null == mActivity || mActivity.isFinishing()) {
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (null == mDialog) {
            mDialog = new Dialog(mActivity, R.style.ZsApp_Dialog_Fullscreen);
        }
        return true;
    }

    public void showFirstHasPerDialog() {
        if (!checkPassed()) {
            return;
        }
        if (!checkPassed()) {
            return;
        } else {
            Dialog mTipDialog = new Dialog(mActivity, R.style.ZsApp_Dialog_Fullscreen);
            mTipDialog.setCancelable(false);
            View layout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_tip_one_btn, null);
            LinearLayout mBgLayout = layout.findViewById(R.id.dialog_content_bgLayout);
            // The cast requires dialog_content_bgLayout to carry RelativeLayout params. Each side
            // margin is 45 times the density, truncated to int: density 2.75 gives 123 px.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBgLayout.getLayoutParams();
            layoutParams.leftMargin = (int) (45 * DeviceUtil.getScreenDensity());
            layoutParams.rightMargin = (int) (45 * DeviceUtil.getScreenDensity());
            mBgLayout.setLayoutParams(layoutParams);
            TextView btn = layout.findViewById(R.id.dialog_btn);
            TextView tip = layout.findViewById(R.id.dialog_tip);
            tip.setGravity(Gravity.CENTER);
            btn.setText(R.string.dialog_privacy_i_know);
            tip.setText(content);
            DialogManager.showViewDialogBaseCannotCancel(mActivity, mDialog, layout, Gravity.CENTER, null, null, true);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal happens only while the Activity is alive, but the listener is
                    // called either way, so the choice is still reported while the screen closes.
                    if (null != mActivity && !mActivity.isFinishing()) {
                        mDialog.dismiss();
                    }
                    listener.selectAgree(6);
                }
            });
        }
    }

    /**
     * 首次安装无权限
     */
    public void showFirstNoPerDialog() {
        if (!checkPassed()) {
            return;
        }
        // Deny reports selectDeny(3) and agree reports selectAgree(3), and each first dismisses
        // mDialog.
        View mMiddleDialog = mInflater.inflate(R.layout.dialog_promot_two_button, null);
        TextView cancle = mMiddleDialog.findViewById(R.id.dialog_cancel_txt);
        TextView determine = mMiddleDialog.findViewById(R.id.dialog_gotocart);
        TextView msg = mMiddleDialog.findViewById(R.id.dialog_msg);
        cancle.setText(R.string.dialog_privacy_deny);
        determine.setText(R.string.dialog_privacy_agree);
        msg.setText(content);
        DialogManager.showViewDialogBaseCannotCancel(mActivity, mDialog, mMiddleDialog, Gravity.CENTER, null, null, true);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mActivity && !mActivity.isFinishing()) {
                    mDialog.dismiss();
                }
                listener.selectDeny(3);
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mActivity && !mActivity.isFinishing()) {
                    mDialog.dismiss();
                }
                listener.selectAgree(3);
            }
        });
    }

    /**
     * 首次安装无权限
     */
    public void showFirstNoPerDialog(@StringRes int cancel, @StringRes int ok) {
        // Same flow as the form without arguments, but the caller's string resources label the
        // buttons. Both buttons still report code 3.
        if (!checkPassed()) {
            return;
        }
        View mMiddleDialog = mInflater.inflate(R.layout.dialog_promot_two_button, null);
        TextView cancle = mMiddleDialog.findViewById(R.id.dialog_cancel_txt);
        TextView determine = mMiddleDialog.findViewById(R.id.dialog_gotocart);
        TextView msg = mMiddleDialog.findViewById(R.id.dialog_msg);
        cancle.setText(cancel);
        determine.setText(ok);
        msg.setText(content);
        DialogManager.showViewDialogBaseCannotCancel(mActivity, mDialog, mMiddleDialog, Gravity.CENTER, null, null, true);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mActivity && !mActivity.isFinishing()) {
                    mDialog.dismiss();
                }
                listener.selectDeny(3);
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mActivity && !mActivity.isFinishing()) {
                    mDialog.dismiss();
                }
                listener.selectAgree(3);
            }
        });
    }

    public void showDenyDialog() {
        // The exit button reports selectDeny(4) and the grant button reports selectAgree(4).
        if (!checkPassed()) {
            return;
        }
        View mMiddleDialog = mInflater.inflate(R.layout.dialog_promot_two_button, null);
        TextView cancle = mMiddleDialog.findViewById(R.id.dialog_cancel_txt);
        TextView determine = mMiddleDialog.findViewById(R.id.dialog_gotocart);
        TextView msg = mMiddleDialog.findViewById(R.id.dialog_msg);
        cancle.setText(R.string.dialog_privacy_exit);
        determine.setText(R.string.dialog_privacy_grant);
        msg.setText(content);
        DialogManager.showViewDialogBaseCannotCancel(mActivity, mDialog, mMiddleDialog, Gravity.CENTER, null, null, true);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mActivity && !mActivity.isFinishing()) {
                    mDialog.dismiss();
                }
                listener.selectDeny(4);
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mActivity && !mActivity.isFinishing()) {
                    mDialog.dismiss();
                }
                listener.selectAgree(4);
            }
        });
    }

    public void showJumpToSetDialog() {
        // Unlike the other prompts, this one uses DialogManager.showViewDialogBase instead of the
        // CannotCancel form and shows an icon above the tip text.
        if (!checkPassed()) {
            return;
        } else {
            Dialog mTipDialog = new Dialog(mActivity, R.style.ZsApp_Dialog_Fullscreen);
            mTipDialog.setCancelable(false);
            View layout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_tip_one_btn, null);
            LinearLayout mBgLayout = layout.findViewById(R.id.dialog_content_bgLayout);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBgLayout.getLayoutParams();
            layoutParams.leftMargin = (int) (45 * DeviceUtil.getScreenDensity());
            layoutParams.rightMargin = (int) (45 * DeviceUtil.getScreenDensity());
            mBgLayout.setLayoutParams(layoutParams);
            TextView btn = layout.findViewById(R.id.dialog_btn);
            TextView tip = layout.findViewById(R.id.dialog_tip);
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.dialog_top_tip_icon);
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
            // intrinsic size first, or the icon would not appear at that size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tip.setCompoundDrawables(null, drawable, null, null);
            // The padding is 20 raw pixels, not scaled by density as the margins are.
            tip.setCompoundDrawablePadding(20);
            tip.setGravity(Gravity.CENTER);
            btn.setText(R.string.privacy_go_to_set);
            tip.setText(content);
            DialogManager.showViewDialogBase(mActivity, mDialog, layout, Gravity.CENTER, null, null, true);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mActivity && !mActivity.isFinishing()) {
                        mDialog.dismiss();
                    }
                    // The single button reports code 5 through selectAgree.
                    listener.selectAgree(5);
                }
            });
        }
    }
}
