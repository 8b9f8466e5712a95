package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * 优惠不可用、按原价支付的确认弹窗：提示（title）、原价（priceTxt）、原价支付与取消两个按钮。
 * 按钮监听是全局的，同一时刻只显示一个；点原价支付后进入支付中（getPayStatus 为 true）
 */
public class PaySdkSourcePriceDialog extends DialogFragment {

    private static final String TAG = "PaySdkSourcePriceDialog";

    private static PaySdkSourcePriceDialog instance;

    private static View.OnClickListener sourcePayBtnListener;

    private static View.OnClickListener cancelBtnListener;

    private Button mSourcePayBtn;

    private View mCancelBtn;

    private boolean isPaying;

    public static PaySdkSourcePriceDialog getInstance() {
        return instance;
    }

    public static void setSourcePayBtnListener(View.OnClickListener listener) {
        sourcePayBtnListener = listener;
    }

    public static void setCancelBtnListener(View.OnClickListener listener) {
        cancelBtnListener = listener;
    }

    public static void show(FragmentManager fragmentManager, Bundle bundle) {
        if (instance != null) {
            instance.dismissDialog();
        }
        PaySdkSourcePriceDialog dialog = new PaySdkSourcePriceDialog();
        dialog.setArguments(bundle);
        dialog.setCancelable(bundle.getBoolean("isCancelable", true));
        instance = dialog;
        fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
    }

    public void dismissDialog() {
        isPaying = false;
        dismissAllowingStateLoss();
        if (instance == this) {
            instance = null;
        }
    }

    public boolean getPayStatus() {
        return isPaying;
    }

    public void setPaying() {
        isPaying = true;
        if (mSourcePayBtn != null) {
            mSourcePayBtn.setEnabled(false);
            mSourcePayBtn.setText(R.string.paysdk_paying_str);
            mCancelBtn.setEnabled(false);
        }
    }

    public void reset() {
        isPaying = false;
        if (mSourcePayBtn != null) {
            mSourcePayBtn.setEnabled(true);
            mSourcePayBtn.setText(R.string.paysdk_source_price_pay);
            mCancelBtn.setEnabled(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        View rootView = inflater.inflate(R.layout.paysdk_dialog_source_price, container, false);
        ((TextView) rootView.findViewById(R.id.paysdk_source_price_title)).setText(args.getString("title"));
        ((TextView) rootView.findViewById(R.id.paysdk_source_price_price)).setText(args.getString("priceTxt"));
        mSourcePayBtn = (Button) rootView.findViewById(R.id.paysdk_source_price_pay_btn);
        mSourcePayBtn.setOnClickListener(sourcePayBtnListener);
        mCancelBtn = rootView.findViewById(R.id.paysdk_source_price_cancel_btn);
        mCancelBtn.setOnClickListener(cancelBtnListener);
        if (isPaying) {
            setPaying();
        }
        return rootView;
    }
}
