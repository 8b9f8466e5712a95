package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * The plain pay success page of the sheet (no promotion toast, no lead): the circle grows, then
 * the tick and the text fade in, and the SDK ends with SUCCESS.
 */
public class PaySuccessEasyFragment extends NewPayBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sheet_pay_success_fragment, null);
        interceptViewClickListener(rootView);
        ((SheetPayTitleBar) getView(rootView, R.id.sheet_pay_success_titlebar)).initTitleBar(R.string.paysdk_app_title_sdk, 1, 1001);
        final View hook = getView(rootView, R.id.sheet_success_pay_comp);
        final View text = getView(rootView, R.id.sheet_success_pay_txt);
        hook.setVisibility(View.INVISIBLE);
        text.setVisibility(View.INVISIBLE);
        Animation ovalAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.sheet_pay_sdk_scale);
        final Animation fadeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.sheet_pay_sdk_alpha);
        ovalAnim.setAnimationListener(new AnimationEnd() {
            @Override
            public void onAnimationEnd(Animation animation) {
                hook.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                fadeAnim.setAnimationListener(new AnimationEnd() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                    }
                });
                hook.startAnimation(AnimationUtils.loadAnimation(hook.getContext(), R.anim.sheet_pay_sdk_alpha));
                text.startAnimation(fadeAnim);
            }
        });
        getView(rootView, R.id.sheet_success_pay_img).startAnimation(ovalAnim);
        return rootView;
    }

    private abstract static class AnimationEnd implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
