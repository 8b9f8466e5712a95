package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * 支付失败后推荐继续支付的弹窗：标题、金额或优惠、推荐渠道按钮（bankName）、协议、换其它方式、取消。
 * 按钮监听是全局的，同一时刻只显示一个；点推荐按钮后进入支付中（getPayStatus 为 true），
 * 应答回来后由调用方 reset 或 dismissDialog
 */
public class ContinuePayDialog extends DialogFragment {

    private static final String TAG = "ContinuePayDialog";

    private static ContinuePayDialog instance;

    private static View.OnClickListener recommendBtnListener;

    private static View.OnClickListener cancelBtnListener;

    private static View.OnClickListener otherWayBtnListener;

    private ViewGroup mRootView;

    private Button mRecommendBtn;

    private View mCancelBtn;

    private View mOtherWayBtn;

    private boolean isPaying;

    public static ContinuePayDialog getInstance() {
        return instance;
    }

    public static void setRecommendBtnListener(View.OnClickListener listener) {
        recommendBtnListener = listener;
    }

    public static void setCancelBtnListener(View.OnClickListener listener) {
        cancelBtnListener = listener;
    }

    public static void setOtherWayBtnListener(View.OnClickListener listener) {
        otherWayBtnListener = listener;
    }

    public static void show(FragmentManager fragmentManager, Bundle bundle) {
        if (instance != null) {
            instance.dismissDialog();
        }
        ContinuePayDialog dialog = new ContinuePayDialog();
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

    /**
     * 推荐按钮进入支付中，其它按钮不可点
     */
    public void setPaying() {
        isPaying = true;
        if (mRecommendBtn != null) {
            mRecommendBtn.setEnabled(false);
            mRecommendBtn.setText(R.string.paysdk_paying_str);
            mCancelBtn.setEnabled(false);
            mOtherWayBtn.setEnabled(false);
        }
    }

    /**
     * 支付没有结果时回到可再点的状态
     */
    public void reset() {
        isPaying = false;
        if (mRecommendBtn != null) {
            mRecommendBtn.setEnabled(true);
            mRecommendBtn.setText(getArguments().getString("bankName"));
            mCancelBtn.setEnabled(true);
            mOtherWayBtn.setEnabled(true);
        }
    }

    /**
     * 弹窗的根布局，供进度条盖在弹窗上
     */
    public ViewGroup getRootView() {
        return mRootView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mRootView = (ViewGroup) inflater.inflate(R.layout.paysdk_dialog_continue_pay, container, false);
        ((TextView) mRootView.findViewById(R.id.paysdk_continue_pay_title)).setText(args.getString("title"));
        TextView priceView = (TextView) mRootView.findViewById(R.id.paysdk_continue_pay_price);
        if (args.getBoolean("priceShow", false)) {
            // 有优惠文案时显示优惠，否则显示金额
            String promotion = args.getString("promotionTxt");
            priceView.setText(TextUtils.isEmpty(promotion) ? args.getString("priceTxt") : promotion);
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }
        setTextOrHide((TextView) mRootView.findViewById(R.id.paysdk_continue_pay_tips), args.getString("payTips"));
        mRootView.findViewById(R.id.paysdk_continue_pay_mark).setVisibility(args.getBoolean("markShow", false) ? View.VISIBLE : View.GONE);
        mRecommendBtn = (Button) mRootView.findViewById(R.id.paysdk_continue_pay_recommend_btn);
        mRecommendBtn.setText(args.getString("bankName"));
        if (args.containsKey("bankNameColor")) {
            mRecommendBtn.setTextColor(args.getInt("bankNameColor"));
        }
        mRecommendBtn.setOnClickListener(recommendBtnListener);
        TextView otherWayBtn = (TextView) mRootView.findViewById(R.id.paysdk_continue_pay_other_way);
        if (!TextUtils.isEmpty(args.getString("payFailGoPayOtherPay"))) {
            otherWayBtn.setText(args.getString("payFailGoPayOtherPay"));
        }
        otherWayBtn.setVisibility(args.getBoolean("otherWayShow", false) ? View.VISIBLE : View.GONE);
        otherWayBtn.setOnClickListener(otherWayBtnListener);
        mOtherWayBtn = otherWayBtn;
        TextView cancelBtn = (TextView) mRootView.findViewById(R.id.paysdk_continue_pay_cancel);
        if (!TextUtils.isEmpty(args.getString("cancelTxt"))) {
            cancelBtn.setText(args.getString("cancelTxt"));
        }
        if (args.containsKey("cancelTxtColor")) {
            cancelBtn.setTextColor(args.getInt("cancelTxtColor"));
        }
        cancelBtn.setOnClickListener(cancelBtnListener);
        mCancelBtn = cancelBtn;
        TextView protocolView = (TextView) mRootView.findViewById(R.id.paysdk_continue_pay_protocol);
        if (TextUtils.isEmpty(args.getString("protocolTitle"))) {
            protocolView.setVisibility(View.GONE);
        } else {
            protocolView.setText((args.getString("protocolProCopy") == null ? "" : args.getString("protocolProCopy"))
                    + args.getString("protocolTitle"));
            protocolView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(args.getString("protocolLink"))) {
                        ActivityUtil.RouteToH5(getActivity(), args.getString("protocolLink"), args.getString("protocolTitle"));
                    }
                }
            });
        }
        if (isPaying) {
            setPaying();
        }
        return mRootView;
    }

    private void setTextOrHide(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }
}
