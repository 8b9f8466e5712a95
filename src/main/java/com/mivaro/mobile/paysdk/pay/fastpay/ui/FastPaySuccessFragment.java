/*
 * Shows the fast-pay success screen and then leaves the SDK with a success result. onCreate loads
 * three animations and reads the arguments. onCreateView inflates the layout, and initView binds
 * the views and starts the chain. Each animation's end callback starts the next one: the circle
 * scales in, then the check mark fades in, then the text fades in, and the last end triggers
 * executeSinglePaySuccess. That step either exits at once or first shows a timed toast dialog with
 * the promotion and channel taken from the parcelled pay result.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySuccessInfo;
import com.mivaro.mobile.paysdk.pay.common.SingleClickPayToastDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 快捷支付成功界面
 */
public class FastPaySuccessFragment extends FastPayHandlerFragment {
    private View rootView;
    private SheetPayTitleBar succsssTitleBar;
    private ImageView ovalImageView;
    private ImageView hookImageView;
    private TextView comTextView;
    private Animation ovalAnim;
    private Animation hookAnim;
    private Animation txtAnim;
    private String successUrl;
    private SingleClickPayResult singleClickPayResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hookAnim and txtAnim come from the same resource but are loaded as separate instances.
        // Each chained step attaches its own listener, and a shared instance would have its first
        // listener replaced by the second.
        ovalAnim = AnimationUtils.loadAnimation(baseSheetActivity, R.anim.sheet_pay_sdk_scale);
        hookAnim = AnimationUtils.loadAnimation(baseSheetActivity, R.anim.sheet_pay_sdk_alpha);
        txtAnim = AnimationUtils.loadAnimation(baseSheetActivity, R.anim.sheet_pay_sdk_alpha);
        // getArguments() must be non-null here, so the fragment has to be given its arguments
        // before it is created. A missing "singleClickPayResult" just leaves the field null, which
        // executeSinglePaySuccess treats as the plain exit.
        successUrl = getArguments().getString("url");
        singleClickPayResult = getArguments().getParcelable("singleClickPayResult");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk2_fastpay_success_fragment, null);
        interceptViewClickListener(rootView);
        initView();
        return rootView;
    }

    private void initView() {
        succsssTitleBar = (SheetPayTitleBar) getView(rootView, R.id.sheet_pay_success_titlebar);
        ovalImageView = (ImageView) getView(rootView, R.id.sheet_success_pay_img);
        hookImageView = (ImageView) getView(rootView, R.id.sheet_success_pay_comp);
        comTextView = (TextView) getView(rootView, R.id.sheet_success_pay_txt);
        succsssTitleBar.initTitleBar(R.string.paysdk_null, 1, 1001);
        showSuccess();
    }

    /**
     * 依次播放圆圈、对勾、文字动画，结束后退出
     */
    private void showSuccess() {
        // The listener is attached right after startAnimation, but the animation only begins on
        // the next draw pass, so its start and end callbacks still reach it.
        ovalImageView.startAnimation(ovalAnim);
        ovalAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hookAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void hookAnim() {
        hookImageView.startAnimation(hookAnim);
        hookAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is switched on at the start of the fade, so the check mark appears as
                // part of its own animation.
                hookImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                txtAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void txtAnim() {
        comTextView.startAnimation(txtAnim);
        txtAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                comTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                executeSinglePaySuccess();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 有支付成功信息时先展示提示框，计时结束后退出
     */
    private void executeSinglePaySuccess() {
        // Every path ends in exitSDK(SUCCESS); only the delay differs. A null result, or a result
        // whose getPaySuccessInfo() is null, exits at once. Otherwise the dialog is shown for 3000
        // ms and its timeEnd callback does the exit.
        if (singleClickPayResult == null) {
            commonSuccessExit();
        } else {
            SingleClickPaySuccessInfo paySuccessInfo = singleClickPayResult.getPaySuccessInfo();
            if (paySuccessInfo != null) {
                Bundle data = new Bundle();
                data.putString("money", paySuccessInfo.getPromotionDesc());
                data.putString("channel", paySuccessInfo.getFinalPayChannel());
                SingleClickPayToastDialog.show(getFragmentManager(), data, 3000L, new SingleClickPayToastDialog.TimeEndListener() {
                    @Override
                    public void timeEnd() {
                        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                    }
                });
            } else {
                commonSuccessExit();
            }
        }
    }

    private void commonSuccessExit() {
        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
    }

    /**
     * 拦截返回键事件
     *
     * @return true
     */
    @Override
    public boolean interceptBackPressed() {
        // Returns true for every back press, so this screen offers no way back and closes only
        // through the exit at the end of the animation chain.
        return true;
    }

}
