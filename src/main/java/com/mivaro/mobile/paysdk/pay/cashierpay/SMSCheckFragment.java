package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.faceverify.PaySdkFaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SdkPopWindow;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;

/**
 * 收银台短信验证支付：密码支付后服务端要求短信时进入，取验证码（1002）后把验证码连同支付一起提交（1003）；
 * 刷脸通过后以刷脸模式进入，直接带刷脸凭证重新提交
 */
public class SMSCheckFragment extends SmsBaseFragment implements View.OnClickListener {
    public static final String TAG = "SMSCheckFragment";
    //收银台信息
    private CashierResponseInfoBean cashierBean;
    //支付接口返回的短信信息
    private PaymentResponse paymentResponse;
    private String payOrderId;
    private String installment;
    private String simplePass;
    private boolean isPayPwd;
    private SdkNetDataHelperBuilder mNetDataHelperBuilder;
    private NetDataListener<CashierBean> mPaymentObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cashierBean = getArguments().getParcelable("chasierBean");
        paymentResponse = getArguments().getParcelable("paySms");
        installment = getArguments().getString("installment");
        simplePass = getArguments().getString("simplePass");
        isPayPwd = getArguments().getBoolean("isPayPwd");
        payMoney = getArguments().getLong("payMoney");
        if (paymentResponse != null) {
            payOrderId = paymentResponse.getPayOrderId();
            // 支付接口已发过验证码时倒计时随页面开始
            if (paymentResponse.getSmsInfo() != null) {
                isFirstSendSuccess = paymentResponse.getSmsInfo().isSendSmsStatus();
            }
        }
        if (TextUtils.isEmpty(payOrderId)) {
            payOrderId = SNPay.getInstance().getPayOrderId();
        }
        mBaseActivity = (BaseActivity) getActivity();
        mNetDataHelperBuilder = new SdkNetDataHelperBuilder<>();
        mPaymentObserver = new PaymentObserver();
        mSmsObserver = new SmsObserver();
    }

    @Override
    protected void initData() {
        super.initData();
        smsTipInit();
        mBtnGetSmsCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mProtocolView.setOnClickListener(this);
    }

    private void smsTipInit() {
        if (paymentResponse != null && paymentResponse.getSmsInfo() != null) {
            if (!TextUtils.isEmpty(paymentResponse.getSmsInfo().getHidePhone())) {
                hidePhone = paymentResponse.getSmsInfo().getHidePhone();
            }
            if (!TextUtils.isEmpty(paymentResponse.getSmsInfo().getSmsValidateType())) {
                codeType = paymentResponse.getSmsInfo().getSmsValidateType();
            }
        }
        // "2" 为语音验证码，其余按短信
        isSmsCodeType = !"2".equals(codeType);
        showPhoneTip();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.epp_getsms_code) {
            hideNewPaySafeKeyboardPopWindow();
            sendSms();
        } else if (id == R.id.next) {
            hideNewPaySafeKeyboardPopWindow();
            mCode = mEditTextSmsCode.getText().toString().trim();
            FunctionUtils.hideSoftInputFromWindow(mBaseActivity);
            if (!EpaInputRuleUtil.isDigits(mCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
            } else if (!EpaInputRuleUtil.isVerifyCode(mCode)) {
                ToastUtil.showMessage(ResUtil.getString(R.string.paysdk2_sms_error_tip));
            } else {
                ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_paying_str));
                sendSmsPay();
            }
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            hideNewPaySafeKeyboardPopWindow();
            if (popWindow == null) {
                popWindow = new SdkPopWindow(mBaseActivity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popWindow.initCustomPop(ConfigNetwork.getInstance().smsUrl, ResUtil.getString(R.string.paysdk_no_sms_tip), "3".equals(codeType), isSmsCodeType, mBtnGetSmsCode.isEnabled(),
                        new SdkPopWindow.SdkPopWindowSwitchListener() {
                            @Override
                            public void onPopCodeSwitch() {
                                // 短信与语音互换后按新方式重发验证码
                                isSmsCodeType = !isSmsCodeType;
                                codeType = isSmsCodeType ? "1" : "2";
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
        if (popWindow != null) {
            popWindow.setCanChangeSwitch(true);
        }
    }

    /**
     * 发送验证码；发送期间不能切换短信/语音
     */
    private void sendSms() {
        if (popWindow != null) {
            popWindow.setCanChangeSwitch(false);
        }
        ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", payOrderId);
        if (cashierBean != null) {
            bundle.putString("payModeKey", cashierBean.getPayModeKey());
        }
        bundle.putString("smsType", getSmsType());
        bundle.putString("smsValidateType", isSmsCodeType ? "1" : "2");
        if (!TextUtils.isEmpty(loanPayWhiteTokenTemp)) {
            bundle.putString("loanPayWhiteToken", loanPayWhiteTokenTemp);
        }
        mNetDataHelperBuilder.sendNetRequest(bundle, 1002, mSmsObserver, SmsResponseInfo.class);
    }

    /**
     * 提交验证码并支付；会话号和流水号取自最近一次发送的验证码，没有重发过则取支付接口返回的
     */
    private void sendSmsPay() {
        Bundle bundle = new Bundle();
        if (paymentResponse != null) {
            bundle.putString("uuidStr", paymentResponse.getUuidStr());
            bundle.putString("signature", paymentResponse.getSignature());
            bundle.putString("signTime", paymentResponse.getSignTime());
            bundle.putBoolean("needPaySms", paymentResponse.isNeedPaySms());
        }
        String smsSessionId = "";
        String paySerialNum = "";
        if (smsBean != null && smsBean.getSmsInfo() != null) {
            smsSessionId = smsBean.getSmsInfo().getSmsSessionId();
            paySerialNum = smsBean.getSmsInfo().getPaySerialNum();
        } else if (paymentResponse != null && paymentResponse.getSmsInfo() != null) {
            smsSessionId = paymentResponse.getSmsInfo().getSmsSessionId();
            paySerialNum = paymentResponse.getSmsInfo().getPaySerialNum();
        }
        if (smsBean != null && !TextUtils.isEmpty(smsBean.getPayOrderId())) {
            payOrderId = smsBean.getPayOrderId();
        }
        bundle.putString("payOrderId", payOrderId);
        if (cashierBean != null) {
            bundle.putString("payModeKey", cashierBean.getPayModeKey());
        }
        bundle.putString("simplePass", simplePass);
        bundle.putString("installment", installment);
        bundle.putBoolean("isPayPwd", isPayPwd);
        bundle.putString("smsType", getSmsType());
        bundle.putString("smsSessionId", smsSessionId);
        bundle.putString("paySerialNum", paySerialNum);
        bundle.putString("smsCode", mCode);
        bundle.putString("smsValidateType", isSmsCodeType ? "1" : "2");
        // 安全提醒后继续支付只带一次
        if (csiAntiFraudGoPay) {
            bundle.putBoolean("csiAntiFraudGoPay", true);
            csiAntiFraudGoPay = false;
        }
        if (isFaceMode) {
            bundle.putString("faceVerifyToken", faceVerifyToken);
            bundle.putString("faceVerifySerialNo", faceVerifySerialNo);
        }
        if (!TextUtils.isEmpty(loanPayWhiteTokenTemp)) {
            bundle.putString("loanPayWhiteToken", loanPayWhiteTokenTemp);
        }
        mNetDataHelperBuilder.sendNetRequest(bundle, 1003, mPaymentObserver, SmsAndPayResponse.class);
    }

    private String getSmsType() {
        if (smsBean != null) {
            return smsBean.getSmsType();
        }
        return paymentResponse == null ? "" : paymentResponse.getSmsType();
    }

    @Override
    public void sendFacePay() {
        sendSmsPay();
    }

    /**
     * 刷脸后服务端仍要短信：带上新的短信信息，换成短信模式的新页面
     */
    @Override
    public void faceToSmsVerify(SmsAndPayResponse responseData) {
        super.faceToSmsVerify(responseData);
        if (paymentResponse == null) {
            paymentResponse = new PaymentResponse();
        }
        paymentResponse.setSmsInfo(responseData.getSmsInfo());
        paymentResponse.setNeedPaySms(responseData.isNeedPaySms());
        paymentResponse.setSmsType(responseData.getSmsType());
        getArguments().putParcelable("paySms", paymentResponse);
        getArguments().putBoolean("isFaceMode", false);
        SMSCheckFragment smsCheckFragment = new SMSCheckFragment();
        smsCheckFragment.setArguments(getArguments());
        mBaseActivity.initFragment(smsCheckFragment, TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    private class PaymentObserver implements NetDataListener<CashierBean> {
        @Override
        public void onUpdate(CashierBean cashierBean) {
            if (ActivityUtil.isFragmentDestory(getActivity(), SMSCheckFragment.this)) {
                return;
            }
            if (isFaceMode) {
                clearLoadingAnimation();
            } else {
                ProgressView.getInstance().dismissProgress();
            }
            if (cashierBean == null || cashierBean.getError() != null) {
                ToastUtil.showMessage(ResUtil.getString(R.string.paysdk2_server_wrong));
                return;
            }
            if (!"0000".equals(cashierBean.getResponseCode())) {
                new CashierPayErrorHandler(SMSCheckFragment.this, mBaseActivity)
                        .handleWillSmsError(cashierBean.getResponseCode(), cashierBean.getResponseMsg(), mEditTextSmsCode);
                return;
            }
            SmsAndPayResponse responseData = (SmsAndPayResponse) cashierBean.getResponseData();
            if (checkRiskUserUnfreeze(responseData.getUnfreezeInfo())) {
                return;
            }
            if (!TextUtils.isEmpty(responseData.getPaySuccessUrl())) {
                SNPay.getInstance().setPaySuccessUrl(responseData.getPaySuccessUrl());
            }
            if (!TextUtils.isEmpty(responseData.getPayOrderId())) {
                payOrderId = responseData.getPayOrderId();
                SNPay.getInstance().setPayOrderId(payOrderId);
            }
            if (responseData.isNeedCsiAntiFraud()) {
                showCsiAntiFraudDialog(responseData.getCsiAntiFraudMsg());
            } else if (responseData.getValidateFaceElement() != null) {
                // 首次刷脸打开刷脸，未通过进入刷脸失败页
                if ("1".equals(responseData.getValidateFaceElement().getFirstValidateFaceFlag())) {
                    new PaySdkFaceVerifyManager().showFaceVerifyDialog(getActivity(), getArguments(), responseData.getValidateFaceElement());
                } else if ("0".equals(responseData.getValidateFaceElement().getValidateFaceStatus())) {
                    toFaceVerifyFailedFragment(getActivity(), responseData.getValidateFaceElement(), getArguments());
                }
            } else if (isFaceMode && responseData.isNeedSms()) {
                faceToSmsVerify(responseData);
            } else {
                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
            }
        }
    }
}
