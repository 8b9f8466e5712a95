/*
 * Runs the SMS-verification step of a front-cashier payment. It reads the prepay response, cashier
 * bean and no-password flags from its arguments, lets the user request a code, and then submits
 * that code with the order and certificate data. Code requests go from sendSms through the shared
 * network helper to mSmsObserver. Payment submissions from sendSmsPay land in PaymentObserver,
 * which branches on the reply into risk, face, original-price, continue-pay, card-info, guidance
 * or success handling. The dialogs and the card-info fragment call sendSmsPay again after setting
 * reqSource, dialogMap, mCvv2/mExpDate or csiAntiFraudGoPay, so those fields are inputs to the
 * next submission. onCreate must run first, because it builds the helper and observers that every
 * request uses.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cfca.mobile.constant.CFCAPublicConstant;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.SNNewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.scap.service.SnScapController;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EpaInputRuleUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CsiAntiFraudAndFaceDialog;
import com.mivaro.mobile.paysdk.pay.PaySdkGuideManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.activation.EppBindPhoneFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.OriginaPricePayElement;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkAddBCNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkFrontCashierNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.ContinuePayDialog;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.PaySdkSourcePriceDialog;
import com.mivaro.mobile.paysdk.pay.common.faceverify.PaySdkFaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierDirectPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.common.view.SdkPopWindow;
import com.mivaro.mobile.paysdk.pay.config.ConfigCashier;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.pay.fastpay.SNFastPayManager;
import com.mivaro.mobile.paysdk.pay.password.GuideSetPayPwdActivity;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.flashingpay.FlashingPayActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.PaySuccessActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPaySignCardInfoFragment;
import com.mivaro.mobile.paysdk.pay.sdkllogin_pay.LoginPaySuccessActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 前置收银台短信支付
 */
public class FrontCashierSmsFragment extends SmsBaseFragment implements View.OnClickListener {
    /**
     * Also used as the fragment tag when faceToSmsVerify installs a fresh instance of this class.
     */
    private static final String TAG = "FrontCashierSmsFragment";
    //预支付接口返回信息
    private PaymentResponse payMentResponse;
    //收银台信息
    private CashierResponseInfoBean cashierPrepaResponseInfoBean;
    //支付时间
    private long startTime = 0;
    //统计模块名
    private String moduleName;
    //新支付流程短信参数
    private SmsResponseInfo smsInfo;
    /**
     * Built anew in each jumpAddCardRequest call to fetch cashier data for the add-card route of
     * the continue-pay dialog.
     */
    protected SdkNetDataHelperBuilder<CashierResponseInfoBean> addCardNetDataHelperBuilder;
    /**
     * Holds only the key "payFailGoPay". It is set true when the user picks continue-pay and false
     * when the user picks original-price pay. A missing key yields null, which sendSmsPay treats
     * as false.
     */
    private Map<String, Boolean> dialogMap = new HashMap<>();
    /**
     * Listener for the add-card cashier request, recreated together with
     * addCardNetDataHelperBuilder.
     */
    private NetDataListener<CashierBean> mPrepareCashier;
    private NetDataListener<CashierBean> mPaymentObserver;
    /**
     * One raw-typed helper carries both the code request (1002) and the pay submission (1003),
     * each with its own observer and response class.
     */
    private SdkNetDataHelperBuilder mPrepareNetDataHelperBuilder;
    /**
     * Starts from the cashier bean's order info. Any response that carries a non-empty order id
     * overwrites it, so the next request and the certificate sign data use the latest id.
     */
    private String payOrderId;
    //支付渠道对应的单号
    private String[] merchantOrderNos;
    //订单类型
    private String orderType;
    /**
     * Filled only by the card-info callback. Once set, it is kept and sent with every later
     * submission, because nothing clears it.
     */
    private String mCvv2;
    private String mExpDate;
    /**
     * Handler supplied by the card-info fragment. sendCardInfoInfo posts results to it, so it is
     * usable only after onCardInfoCallBack has run.
     */
    private Handler mHandler;
    /**
     * Attached only to the add-card request. On a network failure it closes the progress view and
     * shows the message that VolleyErrorHelper derives from the error.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ProgressView.getInstance().dismissProgress();
            ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
        }
    };
    /**
     * Argument flag. When true, the first send counts as successful, and both request builders add
     * merchant ids or take signature fields from smsBean/smsInfo.
     */
    private boolean noPwdSendSms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same name is passed to SnStatisticUtils start, success and fail, so those calls pair
        // up under one module.
        moduleName = "sdk2.0-支付-短信提交支付";
        if (getArguments() != null) {
            // May be null when the screen is opened on the no-password path; smsInfo then supplies
            // the SMS data instead.
            payMentResponse = getArguments().getParcelable("paySms");
            cashierPrepaResponseInfoBean = getArguments().getParcelable("cashierBean");
            if (payMentResponse != null && payMentResponse.getSmsInfo() != null) {
                // Marks whether the server already sent a code before this screen opened.
                this.isFirstSendSuccess = payMentResponse.getSmsInfo().isSendSmsStatus();
            }
            if (cashierPrepaResponseInfoBean != null) {
                payOrderId = cashierPrepaResponseInfoBean.getOrderInfo().getPayOrderId();
                orderType = cashierPrepaResponseInfoBean.getOrderInfo().getOrderType();
                // Long.parseLong throws NumberFormatException if the final amount is null or not a
                // plain integer string. The value is later passed as payMoney to the bind-guide
                // success page.
                payMoney = Long.parseLong(cashierPrepaResponseInfoBean.getOrderInfo().getFinalPayAmount());
                merchantOrderNos = cashierPrepaResponseInfoBean.getOrderInfo().getMerchantOrderIds();
            }
            noPwdSendSms = getArguments().getBoolean("noPwdSendSms");
            smsInfo = getArguments().getParcelable("smsInfo");
            // Runs after the send-status check above, so on the no-password path the first send is
            // always treated as successful, whatever that status said.
            if (noPwdSendSms) {
                this.isFirstSendSuccess = true;
            }
        }
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        mBaseActivity = (BaseActivity) getActivity();
        mPrepareNetDataHelperBuilder = new SdkFrontCashierNetHelper<>();
        mPaymentObserver = new PaymentObserver();
        // mSmsObserver is not declared in this class, but sendSms hands it every code-request
        // result.
        mSmsObserver = new SmsObserver();
    }

    @Override
    protected void initData() {
        super.initData();
        smsTipInit();
        // All three clickable views are routed to onClick, which dispatches on the view id.
        mBtnGetSmsCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mProtocolView.setOnClickListener(this);
    }

    private void smsTipInit() {
        // The prepay response wins over smsInfo. An empty phone or type keeps whatever hidePhone
        // and codeType already hold.
        if (payMentResponse != null && payMentResponse.getSmsInfo() != null) {
            if (!TextUtils.isEmpty(payMentResponse.getSmsInfo().getHidePhone())) {
                hidePhone = payMentResponse.getSmsInfo().getHidePhone();
            }
            if (!TextUtils.isEmpty(payMentResponse.getSmsInfo().getSmsValidateType())) {
                codeType = payMentResponse.getSmsInfo().getSmsValidateType();
            }
        } else if (smsInfo != null && smsInfo.getSmsInfo() != null) {
            if (!TextUtils.isEmpty(smsInfo.getSmsInfo().getHidePhone())) {
                hidePhone = smsInfo.getSmsInfo().getHidePhone();
            }
            if (!TextUtils.isEmpty(smsInfo.getSmsInfo().getSmsValidateType())) {
                codeType = smsInfo.getSmsInfo().getSmsValidateType();
            }
        }
        // Only "2" turns the SMS-code flag off. Any other value, including null, "1" or "3",
        // leaves it on.
        if ("2".equals(codeType)) {
            isSmsCodeType = false;
        } else {
            isSmsCodeType = true;
        }
        // Called last, so the tip shows the hidePhone and codeType chosen above.
        showPhoneTip();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.epp_getsms_code) {
            // Every action first hides the secure keyboard, so it never covers the dialog or
            // request that follows.
            hideNewPaySafeKeyboardPopWindow();
            sendSms();
        } else if (id == R.id.next) {
            hideNewPaySafeKeyboardPopWindow();
            // The input is trimmed, so a pasted code with stray spaces such as " 123456 " is
            // checked as "123456".
            mCode = mEditTextSmsCode.getText().toString().trim();
            FunctionUtils.hideSoftInputFromWindow(mBaseActivity);
            // Two checks give different messages. Input with any non-digit fails here with
            // paysdk_sms_error_tip; an all-digit code that isVerifyCode rejects gets
            // paysdk2_sms_error_tip.
            if (EpaInputRuleUtil.isDigits(mCode)) {
                if (EpaInputRuleUtil.isVerifyCode(mCode)) {
                    // The progress view is shown before the request. Either PaymentObserver or a
                    // face-mode clear closes it.
                    ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_paying_str));
                    // In the isEpa case the submission, including certificate signing, runs on a
                    // new background thread; otherwise it runs on the click thread.
                    if (PayKernelApplication.isEpa()) {
                        final Thread thread = new Thread() {
                            @Override
                            public void run() {
                                sendSmsPay();
                            }
                        };
                        thread.start();
                    } else {
                        sendSmsPay();
                    }
                } else {
                    ToastUtil.showMessage(ResUtil.getString(R.string.paysdk2_sms_error_tip));
                }
            } else {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
            }
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            hideNewPaySafeKeyboardPopWindow();
            // The pop window is built once and reused. Its layout and the flags given to
            // initCustomPop are fixed at first creation, so later codeType changes do not rebuild
            // it.
            if (popWindow == null) {
                // The alternate tree-button layout is used only when both noPwdSendSms is set and
                // codeType is "3".
                if (noPwdSendSms && "3".equals(codeType)) {
                    popWindow = new SdkPopWindow(mBaseActivity, WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            R.layout.paysdk2_sms_pop_treebutton_fragment);
                } else {
                    popWindow = new SdkPopWindow(mBaseActivity, WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT);
                }
                popWindow.initCustomPop(ConfigNetwork.getInstance().smsUrl,
                        ResUtil.getString(R.string.paysdk_no_sms_tip), noPwdSendSms, SdkPopWindow.SCENE_CHE3,
                        "3".equals(codeType), isSmsCodeType, mBtnGetSmsCode.isEnabled(),
                        new SdkPopWindow.SdkPopWindowSwitchListener() {
                            @Override
                            public void onPopCodeSwitch() {
                                // Flips the flag and sets codeType to "1" or "2" to match. sendSms
                                // then requests a new code of that type and locks further
                                // switching until changeSwitch unlocks it.
                                isSmsCodeType = !isSmsCodeType;
                                if (isSmsCodeType) {
                                    FrontCashierSmsFragment.this.codeType = "1";
                                } else {
                                    FrontCashierSmsFragment.this.codeType = "2";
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
        // Undoes the lock that sendSms places on the pop window's type switch.
        if (popWindow != null) {
            popWindow.setCanChangeSwitch(true);
        }
    }

    private void sendSms() {
        if (popWindow != null) {
            // Blocks switching the code type while this request is in flight.
            popWindow.setCanChangeSwitch(false);
        }
        ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
        Bundle smsBundle = new Bundle();
        // Stays "" when none of the three sources below is present.
        String smsType = "";
        // payModeKey and orderType are sent only when a cashier bean was supplied.
        if (cashierPrepaResponseInfoBean != null) {
            smsBundle.putString("payModeKey", cashierPrepaResponseInfoBean.getPayModeKey());
            smsBundle.putString("orderType", orderType);
        }
        // The sources are tried in order: smsBean, then the prepay response, then smsInfo, and
        // smsInfo only when noPwdSendSms is set. The first present source alone supplies smsType
        // and payOrderId.
        if (smsBean != null) {
            if (!TextUtils.isEmpty(smsBean.getPayOrderId())) {
                payOrderId = smsBean.getPayOrderId();
            }
            smsType = smsBean.getSmsType();
            // On the no-password path the request is flagged and carries the merchant order ids
            // read in onCreate.
            if (noPwdSendSms) {
                smsBundle.putBoolean("noPwdSendSms", true);
                smsBundle.putStringArray("merchantOrderIds", merchantOrderNos);
            }
        } else if (payMentResponse != null) {
            if (!TextUtils.isEmpty(payMentResponse.getPayOrderId())) {
                payOrderId = payMentResponse.getPayOrderId();
            }
            smsType = payMentResponse.getSmsType();
        } else if (smsInfo != null && noPwdSendSms) {
            smsType = smsInfo.getSmsType();
            // Unlike the branches above, this one overwrites payOrderId even with an empty or null
            // value.
            payOrderId = smsInfo.getPayOrderId();
            smsBundle.putBoolean("noPwdSendSms", true);
            smsBundle.putStringArray("merchantOrderIds", merchantOrderNos);
        }
        // Uses the current flag, so a type chosen through the pop-window switch reaches the
        // server.
        if (isSmsCodeType) {
            smsBundle.putString("smsValidateType", "1");//已开通短信验证
        } else {
            smsBundle.putString("smsValidateType", "2");//未开通短信验证
        }
        if (!TextUtils.isEmpty(loanPayWhiteTokenTemp)) {
            smsBundle.putString("loanPayWhiteToken", loanPayWhiteTokenTemp);
        }
        smsBundle.putString("smsType", smsType);
        smsBundle.putString("payOrderId", payOrderId);
        if (payMentResponse != null) {
            // Forwards the prepay response's flag, and only when that response exists.
            smsBundle.putBoolean("payFailGoPay", payMentResponse.isPayFailGoSms());
        }
        // The reply is parsed as SmsResponseInfo and delivered to mSmsObserver. 1002 is the
        // request selector passed to the helper.
        mPrepareNetDataHelperBuilder.sendNetRequest(smsBundle, 1002, mSmsObserver, SmsResponseInfo.class);
    }

    private void sendSmsPay() {
        Bundle smsPayBundle = new Bundle();
        // Signature fields from the prepay response go in first. The no-password branches below
        // replace them, because putting the same key again overwrites the value.
        if (payMentResponse != null) {
            smsPayBundle.putString("uuidStr", payMentResponse.getUuidStr());
            smsPayBundle.putString("signature", payMentResponse.getSignature());
            smsPayBundle.putString("signTime", payMentResponse.getSignTime());
            smsPayBundle.putBoolean("needPaySms", payMentResponse.isNeedPaySms());
        }
        if (cashierPrepaResponseInfoBean != null) {
            smsPayBundle.putString("simplePass", cashierPrepaResponseInfoBean.getSimplePass());
            smsPayBundle.putString("payModeKey", cashierPrepaResponseInfoBean.getPayModeKey());
        }
        // Always put, even if null when no cashier bean was supplied.
        smsPayBundle.putString("orderType", orderType);
        String realSmsType;
        String smsSessionStr = "";
        String paySerialNum = "";
        // Same precedence as sendSms, but here smsInfo is used whether or not noPwdSendSms is set.
        // Each branch also supplies the session id and serial number.
        if (smsBean != null) {
            realSmsType = smsBean.getSmsType();
            smsSessionStr = smsBean.getSmsInfo().getSmsSessionId();
            paySerialNum = smsBean.getSmsInfo().getPaySerialNum();
            if (!TextUtils.isEmpty(smsBean.getPayOrderId())) {
                payOrderId = smsBean.getPayOrderId();
            }
            if (noPwdSendSms) {
                smsPayBundle.putString("uuidStr", smsBean.getUuidStr());
                smsPayBundle.putString("signature", smsBean.getSignature());
                smsPayBundle.putString("signTime", smsBean.getSignTime());
                smsPayBundle.putBoolean("noPwdSendSms", true);
            }
        } else if (payMentResponse != null) {
            realSmsType = payMentResponse.getSmsType();
            if (payMentResponse.getSmsInfo() != null) {
                smsSessionStr = payMentResponse.getSmsInfo().getSmsSessionId();
                paySerialNum = payMentResponse.getSmsInfo().getPaySerialNum();
            }
            if (!TextUtils.isEmpty(payMentResponse.getPayOrderId())) {
                payOrderId = payMentResponse.getPayOrderId();
            }
        } else if (smsInfo != null) {
            realSmsType = smsInfo.getSmsType();
            if (smsInfo.getSmsInfo() != null) {
                smsSessionStr = smsInfo.getSmsInfo().getSmsSessionId();
                paySerialNum = smsInfo.getSmsInfo().getPaySerialNum();
            }
            if (!TextUtils.isEmpty(smsInfo.getPayOrderId())) {
                payOrderId = smsInfo.getPayOrderId();
            }
            if (noPwdSendSms) {
                smsPayBundle.putString("uuidStr", smsInfo.getUuidStr());
                smsPayBundle.putString("signature", smsInfo.getSignature());
                smsPayBundle.putString("signTime", smsInfo.getSignTime());
                smsPayBundle.putBoolean("noPwdSendSms", true);
            }
        } else {
            // With no source at all, smsType, session id and serial number all go out as "".
            realSmsType = "";
        }
        smsPayBundle.putString("payOrderId", payOrderId);
        smsPayBundle.putString("smsType", realSmsType);
        smsPayBundle.putString("smsSessionId", smsSessionStr);
        smsPayBundle.putString("paySerialNum", paySerialNum);
        smsPayBundle.putString("smsCode", mCode);
        if (isSmsCodeType) {
            smsPayBundle.putString("smsValidateType", "1");//已开通短信验证
        } else {
            smsPayBundle.putString("smsValidateType", "2");//未开通短信验证
        }
        //证书信息
        if (cashierPrepaResponseInfoBean != null && cashierPrepaResponseInfoBean.getSecurity() != null) {
            // needCert is sent whenever security info exists. The signature fields below are added
            // only when a locally held certificate matches.
            smsPayBundle.putBoolean("needCert", cashierPrepaResponseInfoBean.getSecurity().isNeedCert());
            if (cashierPrepaResponseInfoBean.getSecurity().isNeedCert()) {
                String[] snNos = cashierPrepaResponseInfoBean.getSecurity().getCerSeirlNumberList();
                // Compares the server's serial list with the certificates on the device. An empty
                // result means no match, and then no sign fields are added.
                String isValue = FunctionUtils.isLocalContainsSn(getActivity(), snNos);
                if (!isValue.equals("")) {
                    smsPayBundle.putBoolean("isNeedCert", true);
                    smsPayBundle.putString("sn", isValue);
                    // The sign data is built from payOrderId after it was refreshed above, so the
                    // signature covers the order id sent in this same request.
                    smsPayBundle.putString("signData", SnScapController.getInstance().createSignData(payOrderId));
                    // Signs the sign data just stored, read back from the bundle, with the matched
                    // serial, using SHA-1 hashing and PKCS#1 format.
                    String signValue = SnScapController.getInstance().signHash(getActivity(), "CERT_PIN_PLACEHOLDER", smsPayBundle.getString("signData", ""), isValue, CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1);
                    smsPayBundle.putString("signValue", signValue);
                }
            }
        }
        if (payMentResponse != null) {
            // The response's flag is written first. The dialogMap check can then only raise it to
            // true, never lower it.
            smsPayBundle.putBoolean("payFailGoPay", payMentResponse.isPayFailGoSms());
        }
        Boolean continuePay = dialogMap.get("payFailGoPay");
        // Example: response flag false with the map true sends true; response flag true with the
        // map false still sends true.
        if (continuePay != null && continuePay) {
            smsPayBundle.putBoolean("payFailGoPay", true);
        }
        //安全认证补充取值
        if (csiAntiFraudGoPay) {
            smsPayBundle.putBoolean("csiAntiFraudGoPay", csiAntiFraudGoPay);
            csiAntiFraudGoPay = false;
        }
        if (!TextUtils.isEmpty(mCvv2)) {
            smsPayBundle.putString("cvv2", mCvv2);
        }
        if (!TextUtils.isEmpty(mExpDate)) {
            smsPayBundle.putString("expDate", mExpDate);
        }
        // Set to "10" by the original-price button and cleared by continue-pay. Until cleared, it
        // is sent on every later submission.
        if (!TextUtils.isEmpty(reqSource)) {
            smsPayBundle.putString("reqSource", reqSource);
        }
        // Face-verification results are attached only while in face mode.
        if (isFaceMode) {
            smsPayBundle.putString("faceVerifyToken", faceVerifyToken);
            smsPayBundle.putString("faceVerifySerialNo", faceVerifySerialNo);
        }
        if (!TextUtils.isEmpty(loanPayWhiteTokenTemp)) {
            smsPayBundle.putString("loanPayWhiteToken", loanPayWhiteTokenTemp);
        }
        // The timer and statistics start just before sending, so PaymentObserver measures the
        // request's round trip.
        startTime = System.currentTimeMillis();
        SnStatisticUtils.start(moduleName);
        // The reply is parsed as SmsAndPayResponse and handled by PaymentObserver.
        mPrepareNetDataHelperBuilder.sendNetRequest(smsPayBundle, 1003, mPaymentObserver, SmsAndPayResponse.class);
    }

    @Override
    public void sendFacePay() {
        // Face verification resubmits the same pay request. isFaceMode makes it carry the face
        // token and serial number.
        sendSmsPay();
    }

    private void jumpAddCardRequest() {
        addCardNetDataHelperBuilder = new SdkAddBCNetHelper<>();
        mPrepareCashier = new PrepareCashier();
        // Sends the SDK's stored pay bundle. Success goes to PrepareCashier, and network failure
        // goes to errorListener.
        addCardNetDataHelperBuilder.sendNetRequestWithErrorListener(SNPay.getInstance().getPayBundle(), 0, mPrepareCashier, errorListener, CashierResponseInfoBean.class);
    }

    private class PrepareCashier implements NetDataListener<CashierBean> {
        @Override
        public void onUpdate(CashierBean requestResult) {
            // Results that arrive after the fragment or activity is gone are dropped.
            if (ActivityUtil.isFragmentDestory(getActivity(), FrontCashierSmsFragment.this)) {
                return;
            }
            ProgressView.getInstance().dismissProgress();
            if (requestResult == null) {
                return;
            }
            // Only code "0000" goes on to the add-card page. Any other code ends silently once the
            // progress view is closed.
            if ("0000".equals(requestResult.getResponseCode())) {
                CashierResponseInfoBean responseInfoBean = (CashierResponseInfoBean) requestResult.getResponseData();
                // Passing true closes the continue-pay dialog and marks the add-card activity as
                // opened from the front cashier.
                toAddCard(true, true, responseInfoBean);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If a bind-phone fragment is still registered, its title is restored in the header when
        // this view goes away.
        if (getFragmentManager().findFragmentByTag(EppBindPhoneFragment.TAG) != null) {
            setHeadTitle(getString(R.string.paysdk_title_bind_phone));
        }
        if (mTimeCount != null) {
            // Cancels the resend countdown so it does not keep ticking after the view is
            // destroyed.
            mTimeCount.cancel();
        }
    }

    @Override
    public void faceToSmsVerify(SmsAndPayResponse responseData) {
        super.faceToSmsVerify(responseData);
        // Copies the SMS fields from the face reply into the prepay response, so the new instance
        // sees a code-based flow.
        payMentResponse.setSmsInfo(responseData.getSmsInfo());
        payMentResponse.setNeedPaySms(responseData.isNeedPaySms());
        payMentResponse.setSmsType(responseData.getSmsType());
        // Writes into this fragment's own arguments and clears isFaceMode. The new instance gets
        // the same Bundle, so its onCreate reads the updated paySms.
        getArguments().putParcelable("paySms", payMentResponse);
        getArguments().putBoolean("isFaceMode", false);
        FrontCashierSmsFragment frontCashierSmsFragment = new FrontCashierSmsFragment();
        frontCashierSmsFragment.setArguments(getArguments());
        // Installs the new instance under this class's TAG.
        mBaseActivity.initFragment(frontCashierSmsFragment, FrontCashierSmsFragment.TAG);
    }

    private void cancelCurrentDialog() {
        // Closes whichever of the two shared dialogs reports a true pay status.
        if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().getPayStatus()) {
            ContinuePayDialog.getInstance().dismissDialog();
        }
        if (PaySdkSourcePriceDialog.getInstance() != null && PaySdkSourcePriceDialog.getInstance().getPayStatus()) {
            PaySdkSourcePriceDialog.getInstance().dismissDialog();
        }
    }

    private class PaymentObserver implements NetDataListener<CashierBean> {
        @Override
        public void onUpdate(CashierBean requestResult) {
            // Replies for a destroyed fragment are ignored before any UI is touched.
            if (ActivityUtil.isFragmentDestory(getActivity(), FrontCashierSmsFragment.this)) {
                return;
            }
            // Face mode shows a loading animation instead of the global progress view, so the
            // matching one is closed.
            if (isFaceMode) {
                clearLoadingAnimation();
            } else {
                ProgressView.getInstance().dismissProgress();
            }
            // With no result, any dialog in the paying state is reset so its buttons work again.
            // An open card-info page gets a server-error message and stays open.
            if (requestResult == null) {
                if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().getPayStatus()) {
                    ContinuePayDialog.getInstance().reset();
                }
                if (PaySdkSourcePriceDialog.getInstance() != null && PaySdkSourcePriceDialog.getInstance().getPayStatus()) {
                    PaySdkSourcePriceDialog.getInstance().reset();
                }
                if (isCardInfoFragmentShow()) {
                    sendCardInfoInfo(ResUtil.getString(R.string.paysdk2_server_wrong));
                }
                return;
            }
            // A network error gets the same reset. It is also reported to statistics under the pay
            // endpoint URL, which is built only for that report.
            if (requestResult.getError() != null) {
                if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().getPayStatus()) {
                    ContinuePayDialog.getInstance().reset();
                }
                if (PaySdkSourcePriceDialog.getInstance() != null && PaySdkSourcePriceDialog.getInstance().getPayStatus()) {
                    PaySdkSourcePriceDialog.getInstance().reset();
                }
                if (isCardInfoFragmentShow()) {
                    sendCardInfoInfo(ResUtil.getString(R.string.paysdk2_server_wrong));
                }
                VolleyError error = requestResult.getError();
                String url = ConfigNetwork.getInstance().sdkServiceUrl + "pays/validateSmsAndPays.do";
                SnStatisticUtils.fail(moduleName, url, error.getClass().getSimpleName(), " $ " + error.getMessage());
                return;
            }
            //统计支付时间
            long endTime = System.currentTimeMillis();
            // Example: a start of 1000 ms and an end of 1800 ms record 800 ms as the pay time.
            long payTime = endTime - startTime;
            SnStatisticUtils.success(moduleName, payTime);
            String startSTime = "";
            // Elapsed time since payment start is measured only when monitoring is on; otherwise
            // "" goes to the monitor.
            if (ConfigCashier.getInstance().isMonitor()) {
                startSTime = String.valueOf(System.currentTimeMillis() - SNPay.getInstance().getPaymentStartStime());
            }
            // Every non-error reply closes both dialogs before branching, so a dialog branch below
            // opens a fresh one.
            if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().getPayStatus()) {
                ContinuePayDialog.getInstance().dismissDialog();
            }
            if (PaySdkSourcePriceDialog.getInstance() != null && PaySdkSourcePriceDialog.getInstance().getPayStatus()) {
                PaySdkSourcePriceDialog.getInstance().dismissDialog();
            }
            final SmsAndPayResponse responseData = (SmsAndPayResponse) requestResult.getResponseData();
            // Only "0000" enters the follow-up chain. The branches are checked in order and only
            // the first match runs.
            if ("0000".equals(requestResult.getResponseCode())) {
                // When the risk-unfreeze check takes over, handling stops here.
                if (checkRiskUserUnfreeze(responseData.getUnfreezeInfo())) {
                    cancelCurrentDialog();
                    return;
                }
                if (!TextUtils.isEmpty(responseData.getPaySuccessUrl())) {
                    SNPay.getInstance().setPaySuccessUrl(responseData.getPaySuccessUrl());
                }
                if (!TextUtils.isEmpty(responseData.getPayOrderId())) {
                    payOrderId = responseData.getPayOrderId();
                    SNPay.getInstance().setPayOrderId(payOrderId);
                }
                SDKUtils.startSdkMonitor("T", startSTime);
                if (responseData.isNeedCsiAntiFraud()) {
                    showCsiAntiFraudDialog(responseData.getCsiAntiFraudMsg());
                } else if (responseData.isNeedCsiAntiFraudAndFace()) {
                    // Combined anti-fraud and face check. The dialog cannot be dismissed; one
                    // button goes on to face verification and the other aborts the SDK.
                    Bundle csiFaceBundle = new Bundle();
                    csiFaceBundle.putBoolean("isCancelable", false);
                    csiFaceBundle.putBoolean("mIsTipsShow", true);
                    csiFaceBundle.putBoolean("mIsMarkShow", true);
                    csiFaceBundle.putString("mTitle", "安全提醒");
                    csiFaceBundle.putString("mContent", responseData.getCsiAntiFraudAndFaceMsg());
                    csiFaceBundle.putString("mTips", "继续支付将获取设备相机权限进行人脸识别以核验身份");
                    csiFaceBundle.putString("mLeftBtnTxt", "继续支付");
                    csiFaceBundle.putString("mRightBtnTxt", "我再想想");
                    CsiAntiFraudAndFaceDialog.show(getFragmentManager()
                            , csiFaceBundle
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CsiAntiFraudAndFaceDialog.dismissDialog();
                                    getArguments().putBoolean("isFrontCashier", true);
                                    PaySdkFaceVerifyManager paySdkFaceVerifyManager = new PaySdkFaceVerifyManager();
                                    paySdkFaceVerifyManager.showFaceVerifyDialog(getActivity(), getArguments(), responseData.getValidateFaceElement(), false);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                                }
                            });

                } else if (responseData.getValidateFaceElement() != null) {
                    // First-time flag "1" opens the face-verification dialog. Otherwise status "0"
                    // opens the face-failed page, and any other combination does nothing.
                    if (!TextUtils.isEmpty(responseData.getValidateFaceElement().getFirstValidateFaceFlag()) && "1".equals(responseData.getValidateFaceElement().getFirstValidateFaceFlag())) {
                        getArguments().putBoolean("isFrontCashier", true);
                        PaySdkFaceVerifyManager paySdkFaceVerifyManager = new PaySdkFaceVerifyManager();
                        paySdkFaceVerifyManager.showFaceVerifyDialog(getActivity(), getArguments(), responseData.getValidateFaceElement());
                    } else if ("0".equals(responseData.getValidateFaceElement().getValidateFaceStatus())) {
                        getArguments().putBoolean("isFrontCashier", true);
                        toFaceVerifyFailedFragment(getActivity(), responseData.getValidateFaceElement(), getArguments());
                    }
                } else if (isFaceMode && responseData.isNeedSms()) {
                    faceToSmsVerify(responseData);
                } else if (responseData.getOriginaPricePayElement() != null) {
                    cancelCurrentDialog();
                    showSourcePricePayDialog(responseData.getOriginaPricePayElement());
                    // Records the switch to no-password mode. The cancel buttons of both price
                    // dialogs later read it and exit with UPDATE instead of ABORT.
                    if (responseData.isSwitchPayModeNoPwd()) {
                        SNPay.getInstance().hasVerifyPwd = true;
                        SNPay.getInstance().payModeTips = responseData.getPayModeTips();
                    }
                } else if (!TextUtils.isEmpty(responseData.getPayFailGoPayType()) && !"0".equals(responseData.getPayFailGoPayType())) {
                    cancelCurrentDialog();
                    showPayFailGoPayDialog(responseData);
                    if (responseData.isSwitchPayModeNoPwd()) {
                        SNPay.getInstance().hasVerifyPwd = true;
                        SNPay.getInstance().payModeTips = responseData.getPayModeTips();
                    }
                } else if (responseData.isNeedCvv2() || responseData.isNeedExpDate()) {
                    // Asks for card details; the card-info callback then resubmits with them.
                    toCardInfoFragment(responseData);
                } else if (responseData.isSwitchPayModeNoPwd()) {
                    // Shows a no-password notice whose only button exits with UPDATE.
                    toFrontNoPwdBranch(responseData.getSwitchPayModePrompt(), responseData.getPayModeTips());
                } else if (PaySdkGuideManager.getInstance().isGuideBind(responseData.getLeadInfo())) {
                    // Bind-guide success page, given the order amount and the reply's bind-SMS
                    // switch.
                    Intent intent = new Intent(getActivity(), LoginPaySuccessActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("payMoney", payMoney);
                    bundle.putBoolean("bindSmsSwitch", responseData.isBindSmsSwitch());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (responseData.getLeadInfo() != null && ("SET_PAY_PWD").equals(responseData.getLeadInfo().getLeadType())) {
                    Intent intent = new Intent(getActivity(), GuideSetPayPwdActivity.class);
                    startActivity(intent);
                } else {
                    // Reached only when no other condition matched; it runs the guidance checks or
                    // exits with SUCCESS.
                    executePaySuccess(responseData);
                }
            } else {
                // Any other code is a failure. It is reported to the monitor with "F".
                SDKUtils.startSdkMonitor("F", startSTime);
                String responseCode = requestResult.getResponseCode();
                String responseMsg = requestResult.getResponseMsg();
                // A help link takes precedence over the error handler, which otherwise maps the
                // code and message using the cashier bean.
                if (!TextUtils.isEmpty(requestResult.getErrorHelpLink())) {
                    com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils.showHelpDialog(getActivity(), responseMsg, requestResult.getErrorHelpLink());
                } else {
                    CashierDirectPayErrorHandler handler = new CashierDirectPayErrorHandler(getActivity(), cashierPrepaResponseInfoBean);
                    handler.handleSmsError(getFragmentManager(), responseCode, responseMsg);
                }
            }
        }
    }

    private boolean isCardInfoFragmentShow() {
        // The tag must stay the same literal that toCardInfoFragment uses in addFragment;
        // otherwise an open page goes undetected.
        QPaySignCardInfoFragment cardInfoFragment = (QPaySignCardInfoFragment) mBaseActivity.getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment");
        if (cardInfoFragment != null) {
            return true;
        }
        return false;
    }

    private void toCardInfoFragment(SmsAndPayResponse responseData) {
        // If the page is already open, only its message is updated through the handler, so no
        // second copy is added.
        if (isCardInfoFragmentShow()) {
            sendCardInfoInfo(responseData.getCheckCvv2OrExpDateTips());
            return;
        }
        // Closes the continue-pay dialog so it does not sit above the card-info page.
        hideCurrentDialog();
        QPaySignCardInfoFragment cardInfoFragment = new QPaySignCardInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("titleName", responseData.getCheckCvv2OrExpDateTips());
        bundle.putBoolean("needCvv2", responseData.isNeedCvv2());
        bundle.putBoolean("needDate", responseData.isNeedExpDate());
        cardInfoFragment.setArguments(bundle);
        cardInfoFragment.setGetCardInfoListener(new QPaySignCardInfoFragment.getCardInfoListener() {
            @Override
            public void onCardInfoCallBack(String cvv2, String expDate, Handler handler) {
                // Stores the entered values and the page's handler, then resubmits. The values are
                // added only when non-empty.
                mCvv2 = cvv2;
                mExpDate = expDate;
                mHandler = handler;
                sendSmsPay();
            }

            @Override
            public void onCloseCallBack() {
                // Closing the page asks whether to quit instead of returning to code entry.
                showQuitSDKDialog();
            }
        });
        mBaseActivity.addFragment(cardInfoFragment, "QPaySingCardInfoFragment", true);
    }

    private void hideCurrentDialog() {
        if (ContinuePayDialog.getInstance() != null && ContinuePayDialog.getInstance().getPayStatus()) {
            ContinuePayDialog.getInstance().dismissDialog();
        }
    }

    private void showQuitSDKDialog() {
        Bundle quitBundle = new Bundle();
        quitBundle.putString("content", ResUtil.getString(R.string.paysdk_pay_not_complete));
        quitBundle.putString("leftTxt", ResUtil.getString(R.string.paysdk_no));
        quitBundle.putString("rightTxt", ResUtil.getString(R.string.paysdk_yes));
        CustomDialog.setLeftBtnTxt(quitBundle, ResUtil.getString(R.string.paysdk_no));
        CustomDialog.setRightBtnTxt(quitBundle, ResUtil.getString(R.string.paysdk_yes));
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
            }
        });
        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialog.show(getFragmentManager(), quitBundle);
    }

    public void sendCardInfoInfo(String errorMsg) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        // An empty or null message tells the card-info page to close. Any text is shown as an
        // error and the page stays open.
        if (TextUtils.isEmpty(errorMsg)) {
            bundle.putBoolean("isFragmentClose", true);
        } else {
            bundle.putString("errorMsg", errorMsg);
            bundle.putBoolean("isFragmentClose", false);
        }
        message.setData(bundle);
        // Precondition: mHandler is set only in onCardInfoCallBack.
        mHandler.sendMessage(message);
    }

    private void showSourcePricePayDialog(OriginaPricePayElement sdkOriginaPricePayElement) {
        Bundle sourcePayBundle = new Bundle();
        sourcePayBundle.putString("title", sdkOriginaPricePayElement.getOriginaPriceTips());
        // Prefixes the yen sign and a space, so "12.50" shows as "¥ 12.50".
        sourcePayBundle.putString("priceTxt", "\u00a5 " + sdkOriginaPricePayElement.getOriginaPrice());

        PaySdkSourcePriceDialog.setSourcePayBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Original-price pay sets reqSource to "10" and clears the continue-pay flag, so
                // the resubmission carries only the source marker.
                PaySdkSourcePriceDialog.getInstance().setPaying();
                reqSource = "10";
                cleanContinuePayRequestData();
                sendSmsPay();
            }
        });
        PaySdkSourcePriceDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySdkSourcePriceDialog.getInstance().dismissDialog();
                // If the reply switched to no-password mode, the stored tips become the disable
                // reason and the exit is UPDATE; otherwise the SDK aborts.
                if (SNPay.getInstance().hasVerifyPwd) {
                    SNPay.getInstance().setDisableReason(SNPay.getInstance().payModeTips);
                    SDKUtils.exitSDK(SNPay.SDKResult.UPDATE);
                } else {
                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                }
            }
        });
        // The dialog cannot be dismissed, so the user must choose one of its buttons.
        sourcePayBundle.putBoolean("isCancelable", false);
        PaySdkSourcePriceDialog.show(getFragmentManager(), sourcePayBundle);
    }

    private void cleanSourcePayRequestData() {
        reqSource = "";
    }

    private void cleanContinuePayRequestData() {
        dialogMap.put("payFailGoPay", false);
    }

    private void showPayFailGoPayDialog(final SmsAndPayResponse responseData) {
        Bundle sourcePayBundle = new Bundle();
        sourcePayBundle.putString("title", responseData.getPayFailGoPayMsg());
        sourcePayBundle.putString("bankName", responseData.getPayFailGoPayButton());
        sourcePayBundle.putInt("bankNameColor", ResUtil.getColor(R.color.paysdk_text_color_blue));
        sourcePayBundle.putString("protocolProCopy", responseData.getProtocolProCopy());
        sourcePayBundle.putString("protocolTitle", responseData.getProtocolTitle());
        sourcePayBundle.putString("protocolLink", responseData.getProtocolLink());
        sourcePayBundle.putBoolean("markShow", true);
        sourcePayBundle.putBoolean("otherWayShow", true);
        sourcePayBundle.putString("cancelTxt", ResUtil.getString(R.string.paysdk_front_back));
        // Type "2" hides the price. Other types show the promotion text if present, otherwise the
        // amount with the yen prefix.
        if ("2".equals(responseData.getPayFailGoPayType())) {
            sourcePayBundle.putBoolean("priceShow", false);
        } else {
            sourcePayBundle.putBoolean("priceShow", true);
            if (!TextUtils.isEmpty(responseData.getPayFailGoPayPromotionMsg())) {
                sourcePayBundle.putString("promotionTxt", responseData.getPayFailGoPayPromotionMsg());
            } else {
                sourcePayBundle.putString("priceTxt", "\u00a5 " + responseData.getPayFailGoPayAmount());
            }
        }
        if (!TextUtils.isEmpty(responseData.getPayFailGoPaySinglePayChannel())) {
            sourcePayBundle.putString("payFailGoPaySinglePayChannel", responseData.getPayFailGoPaySinglePayChannel());
        }
        if (!TextUtils.isEmpty(responseData.getPayFailGoPaySinglePayType())) {
            sourcePayBundle.putString("payFailGoPaySinglePayType", responseData.getPayFailGoPaySinglePayType());
        }
        sourcePayBundle.putInt("cancelTxtColor", ResUtil.getColor(R.color.paysdk_text_color_blue));
        sourcePayBundle.putString("payTips", responseData.getPayFailGoPaySubtitle());
        sourcePayBundle.putBoolean("isFrontCashier", true);
        sourcePayBundle.putString("payFailGoPaySubType", responseData.getPayFailGoPaySubType());
        sourcePayBundle.putString("payFailGoPayOtherPay", responseData.getPayFailGoPayOtherPay());
        sourcePayBundle.putString("payFailGoPayType", responseData.getPayFailGoPayType());

        ContinuePayDialog.setRecommendBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" shows progress over the dialog's root view and fetches cashier data for
                // the add-card page. Other types flag continue-pay, clear reqSource and resubmit.
                if ("2".equals(responseData.getPayFailGoPayType())) {
                    ProgressView.getInstance().showProgressView(getActivity(),
                            ResUtil.getString(R.string.paysdk_loading), false, ContinuePayDialog.getInstance().getRootView());
                    jumpAddCardRequest();
                } else {
                    ContinuePayDialog.getInstance().setPaying();
                    dialogMap.put("payFailGoPay", true);
                    cleanSourcePayRequestData();
                    sendSmsPay();
                }
            }
        });
        ContinuePayDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContinuePayDialog.getInstance().dismissDialog();
                if (SNPay.getInstance().hasVerifyPwd) {
                    SNPay.getInstance().setDisableReason(SNPay.getInstance().payModeTips);
                    SDKUtils.exitSDK(SNPay.SDKResult.UPDATE);
                } else {
                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                }
            }
        });
        ContinuePayDialog.setOtherWayBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContinuePayDialog.getInstance().dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.UPDATE);
            }
        });
        sourcePayBundle.putBoolean("isCancelable", false);
        ContinuePayDialog.show(getFragmentManager(), sourcePayBundle);
    }

    private void toAddCard(boolean isDialogShow, boolean isAddCard, CashierResponseInfoBean cashier) {
        if (isDialogShow) {
            // Only the dialog flag decides dismissal; the dialog instance must exist when it is
            // true.
            ContinuePayDialog.getInstance().dismissDialog();
        }
        Intent intent = new Intent(getActivity(), QPayFirstActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashier);
        bundle.putBoolean("isFrontCashier", isAddCard);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toFrontNoPwdBranch(String serverMsg, final String payModeTips) {
        String msg = "";
        // Falls back to the generic failure text when the server sends none.
        if (TextUtils.isEmpty(serverMsg)) {
            msg = ResUtil.getString(R.string.paysdk2_pay_failed_tip);
        } else {
            msg = serverMsg;
        }
        final String paysdk_pay_failed_tip = msg;

        Bundle noPwdBundle = new Bundle();
        CustomDialog.setLeftBtnTxt(noPwdBundle, R.string.paysdk_front_back);
        CustomDialog.setContent(noPwdBundle, paysdk_pay_failed_tip);
        // The only button stores payModeTips as the disable reason and exits with UPDATE; the
        // dialog cannot be dismissed.
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                SNPay.getInstance().setDisableReason(payModeTips);
                SDKUtils.exitSDK(SNPay.SDKResult.UPDATE);
            }
        });
        noPwdBundle.putBoolean("isCancelable", false);
        CustomDialog.show(getFragmentManager(), noPwdBundle);
    }

    public void executePaySuccess(SmsAndPayResponse responseData) {
        String jotPayTip = responseData.getJotPayTip();
        String jotPayAgreement = responseData.getJotPayAgreement();
        // Guides are checked in order and only the first match runs. The plain SUCCESS exit is the
        // fallback when none applies.
        if (PaySdkGuideManager.getInstance().isGuideNewAccountFreeze(responseData.getLeadInfo())) {
            SNNewAccountFreezeManager.getInstance().startNewAccountFreezeLib(getActivity(), responseData.getLeadInfo().getNineElementGuideUrl(), "", false, new SNNewAccountFreezeManager.NewAccountFreezeListener() {
                @Override
                public void onNewAccountFreezeCallBack(KernelConfig.SDKResult sdkResult) {
                    // Only a SUCCESS callback ends the SDK; any other result leaves it open.
                    switch (sdkResult) {
                        case SUCCESS:
                            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else if (PaySdkGuideManager.getInstance().isGuideNewAccountFreeze(responseData.getSingleClickPayLeadInfo())) {
            SNNewAccountFreezeManager.getInstance().startNewAccountFreezeLib(getActivity(), responseData.getSingleClickPayLeadInfo().getNineElementGuideUrl(), "", false, new SNNewAccountFreezeManager.NewAccountFreezeListener() {
                @Override
                public void onNewAccountFreezeCallBack(KernelConfig.SDKResult sdkResult) {
                    switch (sdkResult) {
                        case SUCCESS:
                            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else if (PaySdkGuideManager.getInstance().isGuideNewFastPay(responseData.getLeadInfo())) {
            SNFastPayManager.getInstance().openOrUpdateFastPay(getActivity(), responseData.getLeadInfo().getLeadType(), responseData.getSingleClickPayLeadInfo());
        } else if (!SNPay.getInstance().isDirectPay && PaySdkGuideManager.getInstance().isGuideFastPay(responseData.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FastPayGuideActivity.class);
            // Passes the cashier bean's back-lead info, not a value from the reply.
            intent.putExtra("singleClickPayLeadInfo", cashierPrepaResponseInfoBean.getSingleClickPayBackLeadInfo());
            startActivity(intent);
        } else if (!SNPay.getInstance().isDirectPay && PaySdkGuideManager.getInstance().isGuideJotPay(responseData.getLeadInfo())) {
            Intent intent = new Intent(getActivity(), FlashingPayActivity.class);
            // A null tip is sent as "".
            intent.putExtra("tipMsg", jotPayTip == null ? "" : jotPayTip);
            intent.putExtra("jotPayAgreement", jotPayAgreement);
            startActivity(intent);
        } else if (!SNPay.getInstance().isDirectPay && PaySdkGuideManager.getInstance().isGuideFingerPrint(responseData.getLeadInfo())) {
            PaySdkGuideManager.getInstance().toFingerManager(getActivity(), false, PaySdkGuideManager.FingerSource.FROM_PAYSUCCESS_GUIDE, "");
        } else if (PaySdkGuideManager.getInstance().isGuideSimplePwd(responseData.getLeadInfo())) {
            // Opens the simple-password success page with the order id, uuid and final amount from
            // the reply.
            Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("payOrderId", responseData.getPayOrderId());
            bundle.putString("uuid", responseData.getUuid());
            bundle.putString("totalFee", responseData.getFinalPayAmount());
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        } else {
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        }
    }
}
