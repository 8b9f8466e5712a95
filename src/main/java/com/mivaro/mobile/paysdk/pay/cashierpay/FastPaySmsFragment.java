/*
 * Screen for checking the SMS code during a fast payment. onCreate reads the serial number, the
 * SMS parcel and the success url from its arguments, and initData wires the buttons to onClick.
 * The get-code button sends an SMS request handled by the inherited SmsObserver. The next button
 * checks the typed code and sends the payment request, whose reply goes to PaymentObserver. The
 * no-SMS link opens a popup that can switch the code type and resend. A successful payment ends
 * the SDK with SUCCESS; other codes go to CashierPayErrorHandler.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentSms;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SdkPopWindow;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.pay.fastpay.net.FastPayNetHelper;

/**
 * 快捷支付验证短信界面
 */
public class FastPaySmsFragment extends SmsBaseFragment implements View.OnClickListener {
    public static final String TAG = "FastPaySmsFragment";

    /**
     * Echoed back unchanged in the payment request.
     */
    private String singleClickPaySerialNo;
    /**
     * Supplies hidePhone, the validate type, the SMS type and the signing fields used in both
     * requests.
     */
    private FastPaymentSms fastPaymentSms;

    /**
     * True until the first onResume shows the keyboard, so later resumes do not reopen it.
     */
    protected boolean isInitShowKeyBoard = true;
    private SdkNetDataHelperBuilder mPrepareNetDataHelperBuilder;
    private NetDataListener<CashierBean> mPaymentObserver;
    private String successUrl;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The arguments must carry fastPaymentSms, because isSendSmsStatus is read from it right
        // away.
        singleClickPaySerialNo = this.getArguments().getString("singleClickPaySerialNo");
        fastPaymentSms = this.getArguments().getParcelable("fastPaymentSms");
        successUrl = this.getArguments().getString("url");
        isFirstSendSuccess = fastPaymentSms.isSendSmsStatus();
        mBaseActivity = (BaseActivity) getActivity();
        mPrepareNetDataHelperBuilder = new FastPayNetHelper<>();
        mPaymentObserver = new PaymentObserver();
        mSmsObserver = new SmsBaseFragment.SmsObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the keyboard only if the popup exists and this is the first resume.
        if (smsCodeNewPaySafeKeyboardPopWindow != null && isInitShowKeyBoard) {
            isInitShowKeyBoard = false;
            smsCodeNewPaySafeKeyboardPopWindow.showPop();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        smsTipInit();
        mBtnNext.setText("确定");
        mBtnGetSmsCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mProtocolView.setOnClickListener(this);
    }

    /**
     * An empty hidePhone keeps the inherited value. codeType "2" clears isSmsCodeType and any
     * other non-empty type sets it. An empty type leaves both unchanged. showPhoneTip runs in
     * every case.
     */
    private void smsTipInit() {
        if (fastPaymentSms != null) {
            if (!TextUtils.isEmpty(fastPaymentSms.getHidePhone())) {
                hidePhone = fastPaymentSms.getHidePhone();
            }
            if (!TextUtils.isEmpty(fastPaymentSms.getSmsValidateType())) {
                // 验短方式
                codeType = fastPaymentSms.getSmsValidateType();
                if ("2".equals(codeType)) {
                    this.isSmsCodeType = false;
                } else {
                    this.isSmsCodeType = true;
                }
            }
        }
        showPhoneTip();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.epp_getsms_code) {
            hideNewPaySafeKeyboardPopWindow();
            sendSms();
        } else if (id == R.id.next) {
            hideNewPaySafeKeyboardPopWindow();
            // Two checks in turn, each with its own toast. "12a4" fails isDigits before
            // isVerifyCode is ever asked.
            mCode = mEditTextSmsCode.getText().toString().trim();
            // 校验是否为数字
            if (!EpaInputRuleUtil.isDigits(mCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
                return;
            }
            // 校验验证码格式
            if (!EpaInputRuleUtil.isVerifyCode(mCode)) {
                ToastUtil.showMessage(ResUtil.getString(R.string.paysdk2_sms_error_tip));
                return;
            }
            // The spinner stays up until PaymentObserver.onUpdate dismisses it.
            ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_paying_str));
            Bundle bundle = new Bundle();
            bundle.putString("singleClickPaySerialNo", singleClickPaySerialNo);
            bundle.putString("uuidStr", fastPaymentSms.getUuidStr());
            bundle.putString("signature", fastPaymentSms.getSignature());
            bundle.putString("signTime", fastPaymentSms.getSignTime());
            bundle.putString("smsType", fastPaymentSms.getSmsType());
            bundle.putString("smsCode", mCode);
            // isSmsCodeType true is sent as "1" and false as "2", the same mapping sendSms uses.
            if (isSmsCodeType) {
                bundle.putString("smsValidateType", "1");
            } else {
                bundle.putString("smsValidateType", "2");
            }
            bundle.putString("payOrderId", SNPay.getInstance().getPayOrderId());
            mPrepareNetDataHelperBuilder.sendNetRequest(bundle, 1029, mPaymentObserver,
                    FastPaymentResponse.class);
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            // The popup is built once. The code-type flags and the button state passed here are
            // the values at first open and are not refreshed on later opens.
            if (popWindow == null) {
                popWindow = new SdkPopWindow(mBaseActivity, -1, -1);
                popWindow.initCustomPop(ConfigNetwork.getInstance().smsUrl, ResUtil.getString(R.string.paysdk_no_sms_tip), "3".equals(codeType),
                        isSmsCodeType, mBtnGetSmsCode.isEnabled(), new SdkPopWindow.SdkPopWindowSwitchListener() {

                            @Override
                            public void onPopCodeSwitch() {
                                // 切换验证码类型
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
        // Re-allows switching in the popup, which sendSms turned off while a send was in flight.
        if (popWindow != null) {
            popWindow.setCanChangeSwitch(true);
        }
    }

    /**
     * 发送短信
     */
    private void sendSms() {
        // Turns off switching until changeSwitch is called, so the code type cannot change
        // mid-send.
        if (popWindow != null) {
            popWindow.setCanChangeSwitch(false);
        }
        ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
        Bundle bundle = new Bundle();
        if (isSmsCodeType) {
            bundle.putString("smsValidateType", "1");
        } else {
            bundle.putString("smsValidateType", "2");
        }
        // The token is sent only when non-empty; otherwise the key is left out of the bundle.
        if (!TextUtils.isEmpty(loanPayWhiteTokenTemp)) {
            bundle.putString("loanPayWhiteToken", loanPayWhiteTokenTemp);
        }
        bundle.putString("smsType", fastPaymentSms.getSmsType());
        mPrepareNetDataHelperBuilder.sendNetRequest(bundle, 1030, mSmsObserver,
                SmsResponseInfo.class);
    }

    class PaymentObserver implements NetDataListener<CashierBean> {

        @Override
        public void onUpdate(final CashierBean data) {
            // Dismissed before the destroyed check so the shared progress view is not left showing
            // when the fragment is gone.
            ProgressView.getInstance().dismissProgress();
            if (ActivityUtil.isFragmentDestory(getActivity(), FastPaySmsFragment.this)) {
                return;
            }
            // A null reply only shows a toast; the user stays on the screen and can try again.
            if (data == null) {
                ToastUtil.showMessage(ResUtil.getString(R.string.paysdk2_server_wrong));
            } else {
                if ("0000".equals(data.getResponseCode())) {
                    executeSinglePaySuccess();
                } else {
                    String code = data.getResponseCode();
                    String msg = data.getResponseMsg();
                    new CashierPayErrorHandler(FastPaySmsFragment.this, mBaseActivity).handleFastPaySmsError(code, msg);
                }
            }
        }

    }

    /**
     * 支付成功后，关闭SDK
     */
    private void executeSinglePaySuccess() {
        // Payment success closes the whole SDK rather than only this screen.
        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
    }

}
