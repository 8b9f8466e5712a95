/*
 * Runs the SMS-verification step of a loan payment. onCreate reads the loan cashier data, the
 * earlier payment response and a pay-mode key from the fragment arguments, and every later handler
 * reads those fields. A tap on the get-code button goes to sendSms, whose result reaches
 * mSmsObserver. A tap on next checks the typed code and goes to sendSmsPay, whose result reaches
 * PaymentObserver. When a local certificate matches a server serial, the payment request also
 * carries a client signature; on success the SDK exits with SUCCESS, and other response codes go
 * to CashierPayErrorHandler.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cfca.mobile.constant.CFCAPublicConstant;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.scap.service.SnScapController;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.LoanSmsAndPayResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkLoanNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SdkPopWindow;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;

public class LoanSmsFragment extends SmsBaseFragment implements View.OnClickListener {

    public static final String TAG = LoanSmsFragment.class.getSimpleName();
    private CashierLoanResponseInfoBean cashierLoanResponseInfoBean;
    private LoanPaymentResponse loanPaymentResponse;
    private NetDataListener<CashierBean> mPaymentObserver;
    private String payModeKey;
    private SdkNetDataHelperBuilder mPrepareNetDataHelperBuilder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every argument is read without a null check, so the launching code must supply
        // "cashierBean", "loanPaymentResponse" and "payModeKey".
        cashierLoanResponseInfoBean = getArguments().getParcelable("cashierBean");
        loanPaymentResponse = getArguments().getParcelable("loanPaymentResponse");
        payModeKey = getArguments().getString("payModeKey");
        // Seeds the inherited isFirstSendSuccess flag from the send status that the earlier
        // payment response reports.
        isFirstSendSuccess = loanPaymentResponse.getSmsInfo().isSendSmsStatus();
        mBaseActivity = (BaseActivity) getActivity();
        mPrepareNetDataHelperBuilder = new SdkLoanNetHelper();
        // Both observers are created once here and reused for every request, so repeated sends and
        // payments share the same callbacks.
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

    /**
     * Copies the masked phone and the validate type from the response only when each is non-empty;
     * otherwise the inherited values stay. The phone tip is then shown either way.
     */
    private void smsTipInit() {
        if (loanPaymentResponse != null && loanPaymentResponse.getSmsInfo() != null) {
            if (!TextUtils.isEmpty(loanPaymentResponse.getSmsInfo().getHidePhone())) {
                hidePhone = loanPaymentResponse.getSmsInfo().getHidePhone();
            }
            if (!TextUtils.isEmpty(loanPaymentResponse.getSmsInfo().getSmsValidateType())) {
                codeType = loanPaymentResponse.getSmsInfo().getSmsValidateType();
            }
        }
        showPhoneTip();
    }


    //======================================点击======================================
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.epp_getsms_code) {
            hideNewPaySafeKeyboardPopWindow();
            sendSms();
        } else if (id == R.id.next) {
            hideNewPaySafeKeyboardPopWindow();
            // Two checks in order: a code that is not all digits gets the first toast, and a
            // digits-only code that still fails isVerifyCode gets the second one.
            mCode = mEditTextSmsCode.getText().toString().trim();
            if (!EpaInputRuleUtil.isDigits(mCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                return;
            }
            if (EpaInputRuleUtil.isVerifyCode(mCode)) {
                // The progress view is shown here on the click thread for both branches below, and
                // PaymentObserver dismisses it when the response arrives.
                ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_paying_str));
                // When isEpa() is true, sendSmsPay builds and sends the request on a new
                // background thread; otherwise it runs directly on the click thread.
                if (PayKernelApplication.isEpa()) {
                    new Thread() {
                        public void run() {
                            sendSmsPay();
                        }
                    }.start(); //启动线程
                } else {
                    sendSmsPay();
                }
            } else {
                ToastUtil.showMessage(ResUtil.getString(R.string.paysdk2_sms_error_tip));
            }
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            // The popup is built lazily on the first tap and then reused. Its initial flags are
            // captured only at that moment: whether codeType is "3", isSmsCodeType, and whether
            // the get-code button is enabled.
            if (popWindow == null) {
                popWindow = new SdkPopWindow(mBaseActivity, -1, -1);
                popWindow.initCustomPop(ConfigNetwork.getInstance().smsUrl, ResUtil.getString(R.string.paysdk_no_sms_tip), "3".equals(codeType),
                        isSmsCodeType, mBtnGetSmsCode.isEnabled(), new SdkPopWindow.SdkPopWindowSwitchListener() {
                            @Override
                            public void onPopCodeSwitch() {
                                // Flipping the type sets codeType to "1" for the SMS type and "2"
                                // otherwise, the same mapping that sendSms uses for
                                // smsValidateType. It then requests a fresh code of the new type
                                // right away and refreshes both tips.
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
                        }
                );
            }
            popWindow.showPopWindow(rootView);
        }
    }


    /**
     * 允许弹窗切换验证码类型
     */
    @Override
    public void changeSwitch() {
        // sendSms turns switching off at its start, so the popup cannot switch code types again
        // until this re-enables it.
        if (popWindow != null) {
            popWindow.setCanChangeSwitch(true);
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSms() {
        if (popWindow != null) {
            popWindow.setCanChangeSwitch(false);
        }
        ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", loanPaymentResponse.getPayOrderId());
        bundle.putString("payModeKey", payModeKey);
        // isSmsCodeType true sends "1", false sends "2".
        if (isSmsCodeType) {
            bundle.putString("smsValidateType", "1");
        } else {
            bundle.putString("smsValidateType", "2");
        }
        // The white token is added only when non-empty, so an empty temp value leaves the key out
        // of the request.
        if (!TextUtils.isEmpty(loanPayWhiteTokenTemp)) {
            bundle.putString("loanPayWhiteToken", loanPayWhiteTokenTemp);
        }
        bundle.putString("smsType", loanPaymentResponse.getSmsType());
        // Request code 1025, parsed as SmsResponseInfo and delivered to mSmsObserver.
        mPrepareNetDataHelperBuilder.sendNetRequest(bundle, 1025, mSmsObserver, SmsResponseInfo.class);
    }

    /**
     * 发送短信验证码+支付
     */
    private void sendSmsPay() {
        Bundle bundle = new Bundle();
        // uuidStr, signature and signTime are passed through unchanged from the earlier payment
        // response, together with the code the user typed.
        bundle.putString("uuidStr", loanPaymentResponse.getUuidStr());
        bundle.putString("signature", loanPaymentResponse.getSignature());
        bundle.putString("signTime", loanPaymentResponse.getSignTime());
        bundle.putString("payOrderId", loanPaymentResponse.getPayOrderId());
        bundle.putString("payModeKey", payModeKey);
        bundle.putString("smsType", loanPaymentResponse.getSmsType());
        bundle.putString("smsCode", mCode);
        if (isSmsCodeType) {
            bundle.putString("smsValidateType", "1");
        } else {
            bundle.putString("smsValidateType", "2");
        }

        // Without a security block, neither needCert nor any signing fields are sent.
        if (cashierLoanResponseInfoBean.getSecurity() != null) {

            bundle.putBoolean("needCert", cashierLoanResponseInfoBean.getSecurity().isNeedCert());
            if (cashierLoanResponseInfoBean.getSecurity().isNeedCert()) {
                String[] cerseriallist = cashierLoanResponseInfoBean.getSecurity()
                        .getCerSeirlNumberList();//服务端证书序列号列表，本地证书与之有相同序列号时由客户端签名

                // Only a non-empty serial returned here adds the signing fields. Otherwise the
                // request carries needCert=true with no signature.
                String sn = FunctionUtils.isLocalContainsSn(getActivity(), cerseriallist);
                if (!sn.equals("")) {
                    bundle.putBoolean("isNeedCert", true);
                    bundle.putString("sn", sn);
                    // signData is built from the order id and put into the bundle first, because
                    // signValue reads it back from the bundle. The hash is SHA-1 in PKCS#1 format,
                    // made with the matched certificate serial.
                    bundle.putString("signData",
                            SnScapController.getInstance().createSignData(loanPaymentResponse.getPayOrderId()));
                    bundle.putString("signValue", SnScapController.getInstance().signHash(getActivity(),
                            "YOUR_APP_BELONG", bundle.getString("signData", ""), sn,
                            CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
                }
            }
        }
        // Request code 1024, parsed as LoanSmsAndPayResponse and delivered to PaymentObserver.
        mPrepareNetDataHelperBuilder.sendNetRequest(bundle, 1024, mPaymentObserver, LoanSmsAndPayResponse.class);
    }

    //=============================================内部接口定义=============================================

    class PaymentObserver implements NetDataListener<CashierBean> {
        /**
         * Handles the payment response. The progress view is dismissed before the
         * destroyed-fragment check, so the spinner clears even when the fragment is gone. A null
         * bean shows a server-error toast. "0000" exits the SDK with SUCCESS, and any other code
         * passes the code, the message and the code input field to CashierPayErrorHandler.
         */
        @Override
        public void onUpdate(CashierBean cashierBean) {
            ProgressView.getInstance().dismissProgress();
            if (ActivityUtil.isFragmentDestory(getActivity(), LoanSmsFragment.this)) {
                return;
            }
            if (cashierBean == null) {
                ToastUtil.showMessage(ResUtil.getString(R.string.paysdk2_server_wrong));
                return;
            }
            if ("0000".equals(cashierBean.getResponseCode())) {
                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
            } else {
                String resultCode = cashierBean.getResponseCode();
                String errorMsg = cashierBean.getResponseMsg();
                CashierPayErrorHandler handler = new CashierPayErrorHandler(LoanSmsFragment.this, mBaseActivity);
                handler.handleWillSmsError(resultCode, errorMsg, mEditTextSmsCode);
            }
        }
    }


}
