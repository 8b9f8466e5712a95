/*
 * Shows the payment-success screen as a chain of three animations and then decides how to leave
 * the SDK. onCreate loads the animations and keeps the arguments bundle, and onCreateView inflates
 * the layout and starts the chain at once. Each animation's end listener starts the next one: the
 * oval scales, then the hook fades in, then the text fades in. When the text finishes, the
 * SingleClickPaymentResponse in the arguments decides the next step. The SDK either exits with
 * SUCCESS at once, shows a three-second toast first, or hands over to the new-account check or the
 * fast-pay flow.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.SNNewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.pay.PaySdkGuideManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySuccessInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaymentResponse;
import com.mivaro.mobile.paysdk.pay.common.SingleClickPayToastDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.SNFastPayManager;

public class SingleClickPaySuccessFragment extends NewPayBaseFragment {

	private SheetPayTitleBar succsssTitleBar;
	private ImageView ovalImageView;
	private ImageView hookImageView;
	private TextView comTextView;

	private Animation ovalAnim;
	private Animation hookAnim;
	private Animation txtAnim;
	private View rootView;
	/**
	 * Arguments bundle, read only when the last animation ends, to fetch the payment response.
	 */
	private Bundle pwdBundle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ovalAnim = AnimationUtils.loadAnimation(baseSheetActivity,
				R.anim.sheet_pay_sdk_scale);
		hookAnim = AnimationUtils.loadAnimation(baseSheetActivity,
				R.anim.sheet_pay_sdk_alpha);
		// Loaded separately from hookAnim even though it uses the same resource, so each view gets
		// its own Animation instance. One shared instance would let the second
		// setAnimationListener call replace the first listener.
		txtAnim = AnimationUtils.loadAnimation(baseSheetActivity,
				R.anim.sheet_pay_sdk_alpha);
		if (getArguments() != null) {
			pwdBundle = getArguments();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.sheet_pay_success_fragment, null);
		interceptViewClickListener(rootView);
		initView();
		return rootView;
	}

	private void initView() {
		succsssTitleBar = (SheetPayTitleBar) getView(rootView, R.id.sheet_pay_success_titlebar);
		ovalImageView = (ImageView) getView(rootView, R.id.sheet_success_pay_img);
		hookImageView = (ImageView) getView(rootView, R.id.sheet_success_pay_comp);
		comTextView = (TextView) getView(rootView, R.id.sheet_success_pay_txt);
		succsssTitleBar.initTitleBar(R.string.paysdk_app_title_sdk,
				1,
				1001);
		// The animation chain starts inside onCreateView, right after the views are bound.
		showSuccess();
	}

	@Override
	public boolean interceptBackPressed() {
		// Always returns true for back presses on this screen, at every step of the animation and
		// the follow-up flow.
		return true;
	}

	private void showSuccess() {
		ovalImageView.startAnimation(ovalAnim);
		ovalAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				hookAnim();
			}
		});
	}

	private void hookAnim() {
		hookImageView.startAnimation(hookAnim);
		hookAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The hook is made visible when its fade begins, after the oval animation has
				// ended.
				hookImageView.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				txtAnim();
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
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The response parcelable is read under the key "SingleClickPaymentResponse". A
				// null SingleClickPayResult means there is nothing to show, and the SDK exits with
				// SUCCESS.
				SingleClickPaymentResponse response = pwdBundle.getParcelable("SingleClickPaymentResponse");
				SingleClickPayResult singleClickPayResult = response.getSingleClickPayResult();
				if (singleClickPayResult == null) {
					SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
				} else {
					final SingleClickPayNewLeadInfo singleClickPayNewLeadInfo = singleClickPayResult.getSingleClickPayLeadInfo();
					SingleClickPaySuccessInfo paySuccessInfo = response.getSingleClickPayResult().getPaySuccessInfo();
					if (paySuccessInfo != null) {
						Bundle args = new Bundle();
						// The dialog receives the promotion description as "money" and the final
						// pay channel as "channel". It calls timeEnd after 3000 ms, so any lead
						// flow starts only once the toast is done.
						args.putString("money", paySuccessInfo.getPromotionDesc());
						args.putString("channel", paySuccessInfo.getFinalPayChannel());
						SingleClickPayToastDialog.show(getFragmentManager(), args, 3000L, new SingleClickPayToastDialog.TimeEndListener() {
							@Override
							public void timeEnd() {
								executeSuccessAndLead(singleClickPayNewLeadInfo);
							}
						});
					} else {
						// With no success info there is no toast, and the lead decision runs right
						// away.
						executeSuccessAndLead(singleClickPayNewLeadInfo);
					}
				}
			}
		});
	}

	/**
	 * With no lead info the SDK exits with SUCCESS. With lead info, either the new-account freeze
	 * flow runs and then exits, or fast-pay opening or updating starts with the lead's type. In
	 * that second branch this method does not exit the SDK itself.
	 */
	private void executeSuccessAndLead(SingleClickPayNewLeadInfo singleClickPayNewLeadInfo){
		if(singleClickPayNewLeadInfo != null){
			//判断是否需要新账号行为验证
			if (PaySdkGuideManager.getInstance().isGuideNewAccountFreeze(singleClickPayNewLeadInfo)) {
				// Empty strings and false are passed as the extra arguments. The callback ignores
				// sdkResult and exits with SUCCESS whatever result it receives.
				SNNewAccountFreezeManager.getInstance().startNewAccountFreezeLib(getActivity(), "", "", false, new SNNewAccountFreezeManager.NewAccountFreezeListener() {
					@Override
					public void onNewAccountFreezeCallBack(KernelConfig.SDKResult sdkResult) {
						SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
					}
				});
			}else{
				SNFastPayManager.getInstance().openOrUpdateFastPay(getActivity(),singleClickPayNewLeadInfo.getLeadType(),singleClickPayNewLeadInfo);
			}
		}else{
			SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
		}
	}
}
