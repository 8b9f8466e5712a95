package com.mivaro.mobile.paysdk.pay.cashierpay.service;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySuccessInfo;

/**
 * The waiting layer of one-click / fast payment: shown while the payment is sent, then telling the
 * result (paid, failed, timed out, being checked) until the caller dismisses it.
 */
public class FastPayLoadingManager {
    private static final String TAG = "FastPayLoadingManager";
    private static FastPayLoadingManager instance;
    private LoadingDialog mDialog;

    public static synchronized FastPayLoadingManager getInstance() {
        if (instance == null) {
            instance = new FastPayLoadingManager();
        }
        return instance;
    }

    public void showFastPayLoading(FragmentManager manager) {
        dissmissLoading();
        if (manager == null) {
            return;
        }
        mDialog = new LoadingDialog();
        mDialog.setCancelable(false);
        mDialog.update("支付中", true);
        manager.beginTransaction().add(mDialog, TAG).commitAllowingStateLoss();
    }

    public void showFastPaySuccess(SingleClickPaySuccessInfo successInfo) {
        String amount = successInfo == null ? null : successInfo.getFinalPayAmount();
        update(TextUtils.isEmpty(amount) ? "支付成功" : "支付成功 " + amount + "元");
    }

    public void showFastPayFailed(String failMessage) {
        update(TextUtils.isEmpty(failMessage) ? "支付失败" : failMessage);
    }

    public void showFastPayTimeOut(String message) {
        update(TextUtils.isEmpty(message) ? "支付超时" : message);
    }

    public void showVerifyMsg(String message) {
        if (mDialog != null) {
            mDialog.update(message, true);
        }
    }

    private void update(String message) {
        if (mDialog != null) {
            mDialog.update(message, false);
        } else {
            LogUtils.d(TAG, "no loading shown: " + message);
        }
    }

    public void dissmissLoading() {
        if (mDialog != null) {
            mDialog.dismissAllowingStateLoss();
            mDialog = null;
        }
    }

    public static class LoadingDialog extends DialogFragment {
        private String mMessage;
        private boolean mLoading;
        private TextView mMessageView;
        private ProgressBar mProgressBar;

        void update(String message, boolean loading) {
            mMessage = message;
            mLoading = loading;
            if (mMessageView != null) {
                mMessageView.setText(mMessage);
                mProgressBar.setVisibility(mLoading ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(48, 48, 48, 48);
            layout.setBackgroundColor(Color.WHITE);
            mProgressBar = new ProgressBar(getContext());
            layout.addView(mProgressBar);
            mMessageView = new TextView(getContext());
            mMessageView.setTextColor(Color.parseColor("#333333"));
            mMessageView.setGravity(Gravity.CENTER);
            layout.addView(mMessageView);
            update(mMessage, mLoading);
            return layout;
        }
    }
}
