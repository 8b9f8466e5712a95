package com.mivaro.mobile.epa.kits.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

/**
 * 提示框：可选标题、一段内容、一个或两个按钮。点按钮先关闭提示框，再回调该按钮的监听（可为空）
 */
public class CustomAlertDialog extends DialogFragment {

    private static final String TAG = "CustomAlertDialog";

    private String mTitle;
    private String mContent;
    private String mLeftText;
    private String mRightText;
    private View.OnClickListener mLeftListener;
    private View.OnClickListener mRightListener;

    public static CustomAlertDialog showNoTitleTwoBtn(FragmentManager fragmentManager, String content, String leftText,
            View.OnClickListener leftListener, String rightText, View.OnClickListener rightListener, boolean cancelable) {
        return show(fragmentManager, null, content, leftText, leftListener, rightText, rightListener, cancelable);
    }

    public static CustomAlertDialog showTitleTwoBtn(FragmentManager fragmentManager, String title, String content, String leftText,
            View.OnClickListener leftListener, String rightText, View.OnClickListener rightListener, boolean cancelable) {
        return show(fragmentManager, title, content, leftText, leftListener, rightText, rightListener, cancelable);
    }

    public static CustomAlertDialog showNoTitleRightBtn(FragmentManager fragmentManager, String content, String rightText,
            View.OnClickListener rightListener, boolean cancelable) {
        return show(fragmentManager, null, content, null, null, rightText, rightListener, cancelable);
    }

    private static CustomAlertDialog show(FragmentManager fragmentManager, String title, String content, String leftText,
            View.OnClickListener leftListener, String rightText, View.OnClickListener rightListener, boolean cancelable) {
        CustomAlertDialog dialog = new CustomAlertDialog();
        dialog.mTitle = title;
        dialog.mContent = content;
        dialog.mLeftText = leftText;
        dialog.mLeftListener = leftListener;
        dialog.mRightText = rightText;
        dialog.mRightListener = rightListener;
        dialog.setCancelable(cancelable);
        fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 监听无法随重建恢复：重建出的空提示框直接关掉
        if (savedInstanceState != null && mContent == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (!TextUtils.isEmpty(mTitle)) {
            builder.setTitle(mTitle);
        }
        builder.setMessage(mContent);
        if (!TextUtils.isEmpty(mLeftText)) {
            builder.setNegativeButton(mLeftText, new ButtonListener(mLeftListener));
        }
        if (!TextUtils.isEmpty(mRightText)) {
            builder.setPositiveButton(mRightText, new ButtonListener(mRightListener));
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private class ButtonListener implements DialogInterface.OnClickListener {
        private final View.OnClickListener mListener;

        ButtonListener(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            View button = ((AlertDialog) dialogInterface).getButton(which);
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onClick(button);
            }
        }
    }
}
