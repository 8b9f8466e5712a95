/*
 * Runs the SMS-verified payment step of single-click pay on top of SmsBaseFragment. onCreate reads
 * the order id from SNPay and the SMS info and flags from the arguments, and initData wires the
 * buttons. The get-code button sends request 1039 through sendSms, and its result goes to
 * mSmsObserver. The next button checks the entered code and sends payment request 1041 through
 * sendSmsPay. sendFacePay re-sends the same payment request with the inherited face tokens.
 * PaymentObserver branches on the response code and the scene code to show success, failure,
 * timeout or face verification, then exits the SDK or finishes the activity, mostly after a short
 * delay.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayFailInfoList;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySmsInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.FastPayLoadingManager;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.faceverify.PaySdkFaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierSingleClickPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SdkPopWindow;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.pay.fastpay.SNFastPayManager;
import com.mivaro.mobile.paysdk.pay.fastpay.net.NewFastPayNetHelper;

/**
 * Description: 一键支付短信验证
 */
public class SingleClickPaySmsFragment extends SmsBaseFragment implements View.OnClickListener {
    private String payOrderId;
    protected Bundle mBundle;
    private SingleClickPaySmsInfo singleClickPaySmsInfo;
    protected boolean isPreEbuy;
    protected boolean payToVerify;
    protected boolean isEbuy;
    private SdkNetDataHelperBuilder payNetDataHelperBuilder;
    protected NetDataListener<CashierBean> mSmsObserver;
    private NetDataListener<CashierBean> mPaymentObserver;
    private String mCallCashierType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order id comes from the SNPay singleton, not the arguments, and both requests send
        // it.
        payOrderId = SNPay.getInstance().getPayOrderId();
        // The arguments must carry this parcel, because isSendSmsStatus is called on it unguarded
        // a few lines below.
        singleClickPaySmsInfo = getArguments().getParcelable("singleClickPaySmsInfo");
        isPreEbuy = getArguments().getBoolean("isPreEbuy", false);
        isEbuy = getArguments().getBoolean("isEbuy", false);
        mBundle = getArguments();
        payToVerify = mBundle.getBoolean("payToVerify", false);
        // The server's status for the initial send seeds the inherited isFirstSendSuccess flag.
        isFirstSendSuccess = singleClickPaySmsInfo.isSendSmsStatus();
        mBaseActivity = (BaseActivity) getActivity();
        mPaymentObserver = new PaymentObserver();
        mSmsObserver = new SmsObserver();
        // One helper instance sends both the SMS request (1039) and the payment request (1041).
        payNetDataHelperBuilder = new NewFastPayNetHelper<>();
    }

    @Override
    protected void initData() {
        super.initData();
        // The phone mask and validation type are set before the listeners, so the first tip
        // already matches the server's type.
        smsTipInit();
        mBtnGetSmsCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mProtocolView.setOnClickListener(this);
    }

    /**
     * Copies the masked phone and the validation type only when the server sent non-empty values;
     * otherwise the inherited defaults stay. codeType "2" makes isSmsCodeType false, and any other
     * non-empty value makes it true.
     */
    private void smsTipInit() {
        if (singleClickPaySmsInfo != null) {
            if (!TextUtils.isEmpty(singleClickPaySmsInfo.getHidePhone())) {
                hidePhone = singleClickPaySmsInfo.getHidePhone();
            }
        }

        if (singleClickPaySmsInfo != null) {
            if (!TextUtils.isEmpty(singleClickPaySmsInfo.getSmsValidateType())) {
                codeType = singleClickPaySmsInfo.getSmsValidateType();
                if ("2".equals(codeType)) {
                    isSmsCodeType = false;
                } else {
                    isSmsCodeType = true;
                }
            }
        }
        showPhoneTip();
    }

    /**
     * Builds payment request 1041 from the last entered code in mCode and the signed fields of
     * singleClickPaySmsInfo. smsValidateType comes only from isSmsCodeType, so a codeType of "3"
     * is sent as "1". Face tokens are added only in face mode, and the white token only when it is
     * non-empty.
     */
    private void sendSmsPay() {
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", payOrderId);
        bundle.putString("smsCode", mCode);
        if (isSmsCodeType) {
            bundle.putString("smsValidateType", "1");
        } else {
            bundle.putString("smsValidateType", "2");
        }
        bundle.putString("uuidStr", singleClickPaySmsInfo.getUuidStr());
        bundle.putString("signature", singleClickPaySmsInfo.getSignature());
        bundle.putString("signTime", singleClickPaySmsInfo.getSignTime());
        bundle.putString("cyclePayModeKey", singleClickPaySmsInfo.getCyclePayModeKey());

        if (isFaceMode) {
            bundle.putString("faceVerifyToken", faceVerifyToken);
            bundle.putString("faceVerifySerialNo", faceVerifySerialNo);
        }
        if (!TextUtils.isEmpty(loanPayWhiteTokenTemp)) {
            bundle.putString("loanPayWhiteToken", loanPayWhiteTokenTemp);
        }
        payNetDataHelperBuilder.sendNetRequest(bundle, 1041, mPaymentObserver, SingleClickPaymentResponse.class);
    }

    @Override
    public void sendFacePay() {
        FastPayLoadingManager.getInstance().showFastPayLoading(getFragmentManager());
        sendSmsPay();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.epp_getsms_code) {
            hideNewPaySafeKeyboardPopWindow();
            sendSms();
        } else if (id == R.id.next) {
            hideNewPaySafeKeyboardPopWindow();
            // The trimmed input passes two checks, each with its own toast. A non-digit string
            // such as "12a4" fails the first, and a digit string rejected by isVerifyCode fails
            // the second.
            mCode = mEditTextSmsCode.getText().toString().trim();
            FunctionUtils.hideSoftInputFromWindow(mBaseActivity);
            if (!EpaInputRuleUtil.isDigits(mCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
            } else {
                if (EpaInputRuleUtil.isVerifyCode(mCode)) {
                    FastPayLoadingManager.getInstance().showFastPayLoading(getFragmentManager());
                    sendSmsPay();
                } else {
                    ToastUtil.showMessage(ResUtil.getString(R.string.paysdk2_sms_error_tip));
                }

            }
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            // 输入法快捷键点击后所有弹窗消失
            hideNewPaySafeKeyboardPopWindow();
            // The popup is built once and reused on later clicks, so the arguments to
            // initCustomPop reflect the codeType and button state at the first open only.
            if (popWindow == null) {
                popWindow = new SdkPopWindow(mBaseActivity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popWindow.initCustomPop(ConfigNetwork.getInstance().smsUrl, ResUtil.getString(R.string.paysdk_no_sms_tip), "3".equals(codeType), isSmsCodeType, mBtnGetSmsCode.isEnabled(),
                        new SdkPopWindow.SdkPopWindowSwitchListener() {
                            @Override
                            public void onPopCodeSwitch() {
                                // Flipping the type also rewrites codeType to "1" or "2" and
                                // immediately requests a new code of the new type before updating
                                // the tips.
                                isSmsCodeType = !isSmsCodeType;
                                if (isSmsCodeType) {
                                    codeType = "1";
                                } else {
                                    codeType = "2";
                                }
                                sendSms();
                                popWindow.showCodeSwitchTips(isSmsCodeType);
                                showPhoneTip();
                            }
                        });
            }
            popWindow.showPopWindow(rootView);
        }
    }

    @Override
    public void changeSwitch() {
        // Re-allows the type switch that sendSms turns off while a code request is pending.
        if (popWindow != null) {
            popWindow.setCanChangeSwitch(true);
        }
    }

    /**
     * Blocks switching the type and shows progress while the code request runs. The request
     * carries no SMS code, only the mode key, type and order id.
     */
    private void sendSms() {
        if (popWindow != null) {
            popWindow.setCanChangeSwitch(false);
        }
        ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
        Bundle bundle = new Bundle();
        bundle.putString("cyclePayModeKey", singleClickPaySmsInfo.getCyclePayModeKey());
        if (isSmsCodeType) {
            bundle.putString("smsValidateType", "1");
        } else {
            bundle.putString("smsValidateType", "2");
        }
        bundle.putString("payOrderId", payOrderId);
        payNetDataHelperBuilder.sendNetRequest(bundle, 1039, mSmsObserver, SmsResponseInfo.class);
    }

    /**
     * Handles the payment response. A null response or an error only hides the loading and leaves
     * the user on the page. A "0000" code is read by scene, and any other code opens the error
     * handler after one second.
     */
    private class PaymentObserver implements NetDataListener<CashierBean> {

        @Override
        public void onUpdate(final CashierBean cashierBean) {
            // Results that arrive after the fragment or activity is gone are dropped before any UI
            // is touched.
            if (ActivityUtil.isFragmentDestory(getActivity(), SingleClickPaySmsFragment.this)) {
                return;
            }
            if (isFaceMode) {
                clearLoadingAnimation();
            }
            if (cashierBean == null) {
                FastPayLoadingManager.getInstance().dissmissLoading();
            } else {
                if (cashierBean.getError() != null) {
                    FastPayLoadingManager.getInstance().dissmissLoading();
                } else {
                    SingleClickPaymentResponse responseData = (SingleClickPaymentResponse) cashierBean.getResponseData();
                    if ("0000".equals(cashierBean.getResponseCode())) {
                        String paySuccessUrl = responseData.getPaySuccessUrl();
                        // The success URL is stored only for the pre-ebuy flow.
                        if (isPreEbuy && !TextUtils.isEmpty(paySuccessUrl)) {
                            SNPay.getInstance().setPaySuccessUrl(paySuccessUrl);
                        }
                        //校验是否被风险名单
                        if (checkRiskUserUnfreeze(responseData.getUnfreezeInfo())) {
                            FastPayLoadingManager.getInstance().dissmissLoading();
                            return;
                        }
                        String payResultScene = responseData.getPayResultScene();
                        final SingleClickPayResult singleClickPayResult = responseData.getSingleClickPayResult();
                        //【场景码】
                        // 1 支付成功
                        // 3 失败返回
                        // 4 未通过扣款限额，前置验脸
                        // 6 扣款超时返回商家端
                        if (!TextUtils.isEmpty(payResultScene)) {
                            // Scene 1 has three cases. With no result object the SDK exits at
                            // once. With success info, the success view shows for 2000 ms before
                            // exiting. Otherwise the loading is hidden and the SDK exits after
                            // 1000 ms.
                            if ("1".equals(payResultScene)) {
                                if (singleClickPayResult == null) {
                                    FastPayLoadingManager.getInstance().dissmissLoading();
                                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                                } else if (singleClickPayResult.getPaySuccessInfo() != null) {
                                    FastPayLoadingManager.getInstance().showFastPaySuccess(singleClickPayResult.getPaySuccessInfo());
                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                                        }
                                    }, 2000);
                                } else {
                                    FastPayLoadingManager.getInstance().dissmissLoading();
                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                                        }
                                    }, 1000);
                                }
                            } else {
                                if ("3".equals(payResultScene)) {
                                    String failTag = "";
                                    String failMessage = "";
                                    // If any link from the result to the first fail detail is
                                    // null or the list is empty, both parts stay empty and an
                                    // empty failure text is shown.
                                    try {
                                        SingleClickPayFailInfoList failInfoList = singleClickPayResult.getCyclePayFailInfo().getCyclePayFailDetailList()
                                                .get(0);
                                        failTag = failInfoList.getCyclePayFailChannel();
                                        failMessage = failInfoList.getCyclePayFaiDesc();
                                    } catch (NullPointerException | IndexOutOfBoundsException e) {
                                        // 缺少失败详情时显示空提示
                                    }
                                    // The channel and description are joined with no separator;
                                    // for example, a channel "A" and a description "B" show "AB".
                                    failMessage = failTag + failMessage;
                                    if (!TextUtils.isEmpty(responseData.getShowCashierSerialNo())) {
                                        // The serial number is kept on SNPay for later screens,
                                        // and only when it is present.
                                        SNPay.getInstance().lastShowCashierSerialNo = responseData.getShowCashierSerialNo();
                                    }
                                    FastPayLoadingManager.getInstance().showFastPayFailed(failMessage);
                                    // After one second, callCashierType "1" reports through
                                    // singleClickError using the server's fail title, or the
                                    // default title when that is empty. Any other type finishes
                                    // SNFastPayManager with ABORT. The host activity closes in
                                    // both cases.
                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            FastPayLoadingManager.getInstance().dissmissLoading();
                                            if (singleClickPayResult != null && "1".equals(singleClickPayResult.getCallCashierType())) {
                                                String failedTitle = ResUtil.getString(R.string.paysdk_fastpay_failed);
                                                SDKUtils.singleClickError(
                                                        singleClickPayResult.getCyclePayFailInfo() != null
                                                                && !TextUtils.isEmpty(singleClickPayResult.getCyclePayFailInfo().getCyclePayFailTiTle())
                                                                ? singleClickPayResult.getCyclePayFailInfo().getCyclePayFailTiTle() : failedTitle, true);
                                            } else {
                                                SNFastPayManager.getInstance().finish(KernelConfig.SDKResult.ABORT, mBundle);
                                            }
                                            getActivity().finish();
                                        }
                                    }, 1000);
                                } else if ("6".equals(payResultScene)) {
                                    //6 扣款超时返回商家端
                                    FastPayLoadingManager.getInstance().showFastPayTimeOut("");
                                    // Scene 6 shows the timeout view and, after one second, exits
                                    // with CONTINUE_PAY_TIMEOUT.
                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            FastPayLoadingManager.getInstance().dissmissLoading();
                                            //支付超时，请返回商家查询订单状态
                                            SDKUtils.exitSDK(SNPay.SDKResult.CONTINUE_PAY_TIMEOUT);
                                        }
                                    }, 1000);
                                } else if ("4".equals(payResultScene)) {
                                    //4 未通过扣款限额，前置验脸
                                    FastPayLoadingManager.getInstance().dissmissLoading();
                                    //兼容，走到这里说明没有配置
                                    if (singleClickPayResult == null || singleClickPayResult.getValidateFaceElement() == null) {
                                        // With no face element configured, scene 4 falls back to
                                        // the same exit rules as the activity's quit dialog.
                                        initNoFastPay(mBundle);
                                        return;
                                    }
                                    // A first-face flag of "1" opens the face dialog. Otherwise a
                                    // status of "0" goes to the face-failed page. Any other status
                                    // just stays here with the loading hidden.
                                    if (singleClickPayResult.getValidateFaceElement() != null) {
                                        //区别是否触发刷脸[首次刷脸][非首次刷脸]
                                        if (!TextUtils.isEmpty(singleClickPayResult.getValidateFaceElement().getFirstValidateFaceFlag())
                                                && "1".equals(singleClickPayResult.getValidateFaceElement().getFirstValidateFaceFlag())) {
                                            PaySdkFaceVerifyManager faceVerifyManager = new PaySdkFaceVerifyManager();
                                            faceVerifyManager.showFaceVerifyDialog(getActivity(), getArguments(),
                                                    singleClickPayResult.getValidateFaceElement());
                                        } else if ("0".equals(singleClickPayResult.getValidateFaceElement().getValidateFaceStatus())
                                                ) {
                                            // mBundle is the arguments object itself, so these
                                            // entries reach toFaceVerifyFailedFragment through
                                            // getArguments().
                                            mBundle.putBoolean("isFromSinglePay", true);
                                            mBundle.putString("callCashierType", singleClickPayResult.getCallCashierType());
                                            //未通过，进入【刷脸未通过】
                                            toFaceVerifyFailedFragment(getActivity(),
                                                    singleClickPayResult.getValidateFaceElement(), getArguments());
                                        }
                                        return;
                                    }

                                } else {
                                    // An unknown scene code, or an empty one at the else below,
                                    // only hides the loading.
                                    FastPayLoadingManager.getInstance().dissmissLoading();
                                }
                            }
                        } else {
                            FastPayLoadingManager.getInstance().dissmissLoading();
                        }
                    } else {
                        FastPayLoadingManager.getInstance().dissmissLoading();
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // The code and message are read inside the delayed task, and the
                                // handler is given an empty first argument plus the two flow
                                // flags.
                                String statusCode = cashierBean.getResponseCode();
                                String result = cashierBean.getResponseMsg();
                                // 纠错弹窗
                                CashierSingleClickPayErrorHandler errorHandler = new CashierSingleClickPayErrorHandler(getActivity());
                                errorHandler.handleFastPayAniError(getFragmentManager(), "", statusCode, result,
                                        isPreEbuy, payToVerify);

                            }
                        }, 1000);
                    }
                }
            }
        }

    }

    /**
     * Repeats the activity's quit-dialog rules. In the payToVerify flow it reports or finishes and
     * then closes the activity; otherwise it exits the SDK with ABORT. The bundle is passed to
     * SNFastPayManager only in the non-ebuy case.
     */
    private void initNoFastPay(Bundle bundle) {
        if (payToVerify) {
            if (isEbuy) {
                String text = ResUtil.getString(R.string.paysdk_gitup_pay);
                SDKUtils.singleClickError(text, true);
            } else {
                SNFastPayManager.getInstance().finish(KernelConfig.SDKResult.ABORT, bundle);
            }
            getActivity().finish();
        } else {
            SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
        }
    }


}
