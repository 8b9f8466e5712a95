/*
 * Singleton entry point that host code calls to start payment flows: cashier, retail, recharge,
 * transfer, loan repayment, add-card, direct and external pay. Each start path checks isSDKStart
 * twice, the second time under a lock on SNPay.class, so a second start while a flow runs is only
 * logged. The exceptions are external calls, which force-close the open sub-flows and restart the
 * cashier. While a flow runs, its screens record result data through the setters. cashierUpdate
 * then snapshots that data into a map, clears the per-flow state through close, and hands the map
 * to the recharge SDK, the transfer SDK or the registered CashierInterface.
 */
package com.mivaro.mobile.paysdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.SNAuthManager;
import com.mivaro.mobile.paysdk.kernel.SNFundUnfreezeManager;
import com.mivaro.mobile.paysdk.kernel.SNNewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.SNPayH5Manager;
import com.mivaro.mobile.paysdk.kernel.daq.PaySdkDAQ;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.pay.cashierpay.AddBankCardPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.DirectPayPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.LoanPayPrepareActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.RetentionInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.log.PayCallBackExcepBean;
import com.mivaro.mobile.paysdk.pay.common.NewStrs;
import com.mivaro.mobile.paysdk.pay.common.faceverify.PaySdkFaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.rechargepaysdk.pay.PrepareActivity;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.CashierPrepareActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 对外调用支付服务的接口
 */
public class SNPay {
    private static final String TAG = "SNPay";
    private long paymentStartStime = 0; //记录支付开始时间
    private long paymentEndTime = 0;//记录支付结束时间
    private String paymentName = "";//支付方式
    /**
     * Cleared to null by close at the end of each flow.
     */
    public String payModeTips = null;
    /**
     * Cleared by close, so it only holds exception data for the flow in progress.
     */
    private PayCallBackExcepBean payCallBackExcepBean;
    public Bundle continuePayBundle;
    /**
     * Result reported to CashierInterface.onCashierUpdate; the value is whatever was last passed
     * to setSdkResult, which close does not reset.
     */
    public enum SDKResult {
        SUCCESS, FAILURE, ABORT, NEEDLOGON, ERROR, UPDATE, SINGLECLICKERR, SINGLECLIKTODIRECT,
        ADD_CARD_SUCCESS, ADD_CARD_SUCCESS_PAY_FAIL,
        CONTINUE_PAY_FAILURE,CONTINUE_PAY_TIMEOUT
    }
    /**
     * Set only by externalPay. Once true, pay restarts a running flow instead of ignoring the
     * call, the result map reports it, and isEpa returns true.
     */
    private boolean isFromExternal = false;
    /**
     * Set from outside through setInFaceVerify; an external restart uses it to decide whether to
     * force-finish a face-verification flow.
     */
    private boolean isInFaceVerify = false;
    public boolean isDirectPay = false;
    private boolean fromPaySdk = false;
    private boolean fromRechargeSdk = false;
    private boolean fromTransferSdk = false;
    /**
     * Not cleared by close or reset; only setTrans2Account changes it.
     */
    private boolean isTrans2Account = false;//pay-sdk中是否走了转账流程
    public boolean isUnbindAccount = false;//pay-sdk中是否为解绑账户跳转
    public boolean hasVerifyPwd = false; //是否是验密
    public String selectInstallment;//选择的分期数
    /**
     * Active callback for the running flow; close sets it to null, so each flow must register
     * again before it starts.
     */
    private CashierInterface cashierInterface;
    /**
     * Holds a callback registered while a flow was already running; pay and externalPay install it
     * when they restart. close does not clear it.
     */
    private CashierInterface cashierCacheInterface;
    public String lastShowCashierSerialNo;
    private PayWapInterface paywapInterface;
    private SDKResult sdkResult;
    private String paySuccessUrl;
    private RetentionInfo retentionInfo;
    public String loanPayWhiteToken;
    private String disableReason;
    /**
     * Bundle the current flow was started with; loanPay and addBankCard do not set it.
     */
    private Bundle payBundle;

    public String getPayErrorCode() {
        return payErrorCode;
    }

    public void setPayErrorCode(String payErrorCode) {
        this.payErrorCode = payErrorCode;
    }

    public String getPayErrorMsg() {
        return payErrorMsg;
    }

    public void setPayErrorMsg(String payErrorMsg) {
        this.payErrorMsg = payErrorMsg;
    }

    /**
     * Both default to the empty string, and resetResultMap puts them back to "" rather than null.
     */
    private String payErrorCode = "";
    private String payErrorMsg = "";

    /**
     * Lazily created by getInstance; all flows share this one object, so every field below is
     * per-process state.
     */
    private static SNPay instance;
    private String bindingCellPhone;
    private boolean isActivated;
    private boolean isFirstQuickPayment;
    private String authFlag;
    private String userName;
    private String idCardNum;
    private String payOrderId;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized SNPay getInstance() {
        if (instance == null) {
            instance = new SNPay();
        }
        return instance;
    }

    /**
     * Guard against starting two flows at once. Start paths set it only when the app is in the
     * foreground; cashierUpdate and reset clear it.
     */
    private boolean isSDKStart = false;

    /**
     * 更新结果给外部
     */
    public void cashierUpdate() {
        // Cleared first so that a start call made from inside the callback is not rejected as a
        // multi start.
        setSDKStart(false);
        // Must be built before close, because close calls resetResultMap, which wipes every field
        // the map reads.
        Map<String, Object> resultMap = getResultMap();
        boolean fromRecharge = getInstance().isFromRechargeSdk();
        boolean fromTransfer = getInstance().isFromTransferSdk();
        // Copied into locals because close sets cashierInterface to null before dispatch.
        CashierInterface callback = cashierInterface;
        SDKResult result = sdkResult;
        // This runs before the callback, so a flow started from inside the callback keeps its
        // fields.
        close();
        // The recharge and transfer SDKs receive only the map, not the SDKResult.
        if (fromRecharge) {
            SNRechargePay.getInstance().cashierUpdate(resultMap);
        } else if (fromTransfer) {
            SNTransferPay.getInstance().cashierUpdate(resultMap);
        } else {
            if (callback != null) {
                callback.onCashierUpdate(result, resultMap);
            } else {
                LogUtils.d(TAG, "cashierInterface ==null");
            }
        }
    }

    /**
     * 清除本次支付的数据
     */
    private void close() {
        // Resets everything tied to one flow. That covers the origin flags and tips, the global
        // kernel switches (algorithm back to "MD5", both security-keyboard switches to "0"),
        // timing, the callbacks and the result fields. It leaves isSDKStart, sdkResult,
        // cashierCacheInterface and isTrans2Account untouched.
        isFromExternal = false;
        isInFaceVerify = false;
        isDirectPay = false;
        fromPaySdk = false;
        fromRechargeSdk = false;
        fromTransferSdk = false;
        isUnbindAccount = false;
        hasVerifyPwd = false;
        paySuccessUrl = null;
        payModeTips = null;
        PayKernelApplication.exSDKVersion = null;
        PayKernelApplication.setAdUrl(null);
        PayKernelApplication.setShowBusinessDialogFlag(false);
        PaySwitchUtil.encryptServerAlgorithm = "MD5";
        PaySwitchUtil.setSupportSecurityKeyboard("0");
        PaySwitchUtil.setSupportWeiTongSecurityKeyboard("0");
        paymentStartStime = 0;
        paymentEndTime = 0;
        paymentName = "";
        // Both callbacks are dropped here, so a late loadPaywapOutside after the flow ends does
        // nothing.
        cashierInterface = null;
        paywapInterface = null;
        //PayCallBackExcepBean数据清空
        payCallBackExcepBean = null;
        payBundle = null;
        resetResultMap();
        LogUtils.d(TAG, "close");
    }

    private void resetResultMap() {
        // Clears exactly the values getResultMap reports. disableReason becomes "" rather than its
        // initial null, so later maps carry an empty string.
        bindingCellPhone = null;
        isActivated = false;
        isFirstQuickPayment = false;
        authFlag = null;
        userName = null;
        idCardNum = null;
        payOrderId = null;
        payErrorCode = "";
        payErrorMsg = "";
        disableReason = "";//支付提示信息
        retentionInfo = null;
    }

    private Map<String, Object> getResultMap() {
        // Builds a fresh HashMap on each call from the current field values; keys always present
        // are the seven user fields, the two error fields, isFromExternal and disableReason.
        Map<String, Object> map = new HashMap<>();
        map.put("bindingCellPhone", bindingCellPhone);
        map.put("isActivated", isActivated);
        map.put("isFirstQuickPayment", isFirstQuickPayment);
        map.put("authFlag", authFlag);
        map.put("userName", userName);
        map.put("idCardNum", idCardNum);
        map.put("payOrderId", payOrderId);
        //支付结果中返回 payErrorCode/payErrorMsg
        map.put("payErrorCode", payErrorCode);
        map.put("payErrorMsg", payErrorMsg);
        map.put("isFromExternal", isFromExternal);
        map.put("disableReason", disableReason);
        // 后台挽留返回字段
        if(retentionInfo != null && retentionInfo.getRetentionPromotion() != null){
            // Added only when a RetentionInfo with a non-null promotion was set during the flow;
            // otherwise the key is absent, not null.
            map.put("retentionPromotion", retentionInfo.getRetentionPromotion());
        }
        // The ad URL is reported once and then cleared. For example, with adUrl "x" the first map
        // has adUrl=x, and a second call made without a new URL has no adUrl key.
        if (!TextUtils.isEmpty(PayKernelApplication.getAdUrl())) {
            map.put("adUrl", PayKernelApplication.getAdUrl());
            PayKernelApplication.setAdUrl(null);
        }
        return map;
    }

    public RetentionInfo getRetentionInfo() {
        return retentionInfo;
    }

    public void setRetentionInfo(RetentionInfo retentionInfo) {
        this.retentionInfo = retentionInfo;
    }

    public void setCashierInterface(CashierInterface cashierInterface) {
        // With no flow running, the callback becomes active at once. During a flow it is only
        // cached, so the running flow still reports to the caller that started it. The cached one
        // is installed on an external restart.
        if (!isSDKStart()) {
            this.cashierInterface = cashierInterface;
        } else {// 缓存多次startSDK的回调接口
            cashierCacheInterface = cashierInterface;
        }
    }

    public void setPayWapInterface(PayWapInterface paywapInterface) {
        if (!isSDKStart()) {
            // Assigned directly whether or not a flow is running; unlike setCashierInterface,
            // there is no caching.
            this.paywapInterface = paywapInterface;
        } else {
            this.paywapInterface = paywapInterface;
        }
    }


    public boolean hasPayWapInterface() {
        return paywapInterface != null;
    }


    public void loadPaywapOutside(String url) {
        if (paywapInterface != null) {
            // Silently does nothing when no PayWapInterface is registered.
            paywapInterface.onLoadPayWapUrl(url);
        }
    }

    public void setBindingCellPhone(String bindingCellPhone) {
        this.bindingCellPhone = bindingCellPhone;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public void setFirstQuickPayment(boolean firstQuickPayment) {
        isFirstQuickPayment = firstQuickPayment;
    }

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getPayOrderId() {
        // Normalizes null to "" and stores it, so a later result map also carries "" for
        // payOrderId.
        if (payOrderId == null) {
            payOrderId = "";
        }
        return payOrderId;
    }

    public void setSdkResult(SDKResult sdkResult) {
        this.sdkResult = sdkResult;
    }

    /**
     * 支付过程中异常信息的存储和后续使用
     *
     * @return
     */
    public PayCallBackExcepBean getPayCallBackExcepBean() {
        return payCallBackExcepBean;
    }

    public void setPayCallBackExcepBean(PayCallBackExcepBean payCallBackExcepBean) {
        this.payCallBackExcepBean = payCallBackExcepBean;
    }

    public String getDisableReason() {
        return disableReason;
    }

    public void setDisableReason(String disableReason) {
        this.disableReason = disableReason;
    }

    public Bundle getPayBundle() {
        return payBundle;
    }

    public void setPayBundle(Bundle bundle) {
        payBundle = bundle;
    }

    public String getPaySuccessUrl() {
        return paySuccessUrl;
    }

    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    public boolean isFromTransferSdk() {
        return fromTransferSdk;
    }

    public void setFromTransferSdk(boolean fromTransferSdk) {
        this.fromTransferSdk = fromTransferSdk;
    }

    public void setIsDirectPay(boolean isDirectPay) {
        this.isDirectPay = isDirectPay;
    }

    public boolean isFromRechargeSdk() {
        return fromRechargeSdk;
    }

    public void setFromRechargeSdk(boolean fromRechargeSdk) {
        this.fromRechargeSdk = fromRechargeSdk;
    }

    public boolean isFromPaySdk() {
        return fromPaySdk;
    }

    public void setFromPaySdk(boolean fromPaySdk) {
        this.fromPaySdk = fromPaySdk;
    }

    public void setInFaceVerify(boolean inFaceVerify) {
        this.isInFaceVerify = inFaceVerify;
    }

    public void retailpay(Bundle bundle, Activity activity) {
        LogUtils.d(TAG, "retailpay");
        // Mutates the caller's bundle by adding the sale marker key, with its own name as the
        // value, then runs the normal cashier path. A null bundle throws here.
        bundle.putString("PAY_ORDERID_SALE", "PAY_ORDERID_SALE");
        pay(bundle, activity);
    }

    public void pay(Bundle bundle, Activity activity) {
        LogUtils.d(TAG, "pay");

        // Double-checked start: the unlocked read skips the lock in the common running case, and
        // the recheck under the class lock stops two threads from both launching the cashier.
        if (!isSDKStart()) {
            synchronized (SNPay.class) {
                if (!isSDKStart()) {
                    jumpToCashierPrepare(bundle, activity);
                } else {
                    LogUtils.d(TAG, "multi start");
                    SnStatisticUtils.log(TAG, "pay multi start");
                }
            }
        } else {
            // Only a flow that was itself started externally is torn down and restarted; otherwise
            // a second pay call is just logged.
            if (isFromExternal) {// 如果是外部调用,需要清空此前外部调用时留下的显示
                // 有高级认证，就强关高级认证
                if (SNAuthManager.getInstance().isInAdvanceAuth()) {
                    SNAuthManager.getInstance().forceFinish();
                }
                // 有资金解冻，就强关资金解冻
                if (SNFundUnfreezeManager.getInstance().isInFundUnfreeze()) {
                    SNFundUnfreezeManager.getInstance().forceFinish();
                }
                if (SNPayH5Manager.getInstance().isInH5()) {
                    SNPayH5Manager.getInstance().forceFinish();
                }
                if (SNNewAccountFreezeManager.getInstance().isInNewAccountFreeze()) {
                    SNNewAccountFreezeManager.getInstance().forceFinish();
                }
                if (isInFaceVerify) {
                    isInFaceVerify = false;
                    new PaySdkFaceVerifyManager().forceFinish();
                }
                // Ends the current flow with ABORT before launching a new one. Whether the cached
                // callback then lands in cashierInterface or stays cached depends on isSDKStart
                // after this exit call.
                SDKUtils.externalExitSDK(SDKResult.ABORT);
                setCashierInterface(cashierCacheInterface);
                jumpToCashierPrepare(bundle, activity);
            }
            // Logged on every call that found a flow running, including ones that just restarted
            // it.
            LogUtils.d(TAG, "pay multi start");
            SnStatisticUtils.log(TAG, "pay multi start");
        }
    }

    /**
     * 话费充值接口
     *
     * @param bundle
     * @param activity
     */
    public void rechargePay(Bundle bundle, Activity activity) {
        LogUtils.d(TAG, "rechargePay");
        if (!isSDKStart()) {
            synchronized (SNPay.class) {
                if (!isSDKStart()) {
                    // From the background the flag stays false, so the next start call is not
                    // blocked even though this flow is open.
                    if (!ActivityUtil.isAppBackground()) {
                        setSDKStart(true);
                    }

                    // Setting fromRechargeSdk makes cashierUpdate route the result map to
                    // SNRechargePay instead of the CashierInterface.
                    setFromTransferSdk(false);
                    setFromRechargeSdk(true);
                    setPayBundle(bundle);

                    // PrepareActivity here comes from the recharge SDK package, not the pay
                    // package.
                    Intent intent = new Intent(activity, PrepareActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    LogUtils.d(TAG, "recharge multi  start");
                    SnStatisticUtils.log(TAG, "recharge  multi  start");
                }
            }
        } else {
            LogUtils.d(TAG, "recharge multi  start");
            SnStatisticUtils.log(TAG, "recharge  multi  start");
        }
    }


    /**
     * 转账接口
     *
     * @param bundle
     * @param activity
     */
    public void transferPay(Bundle bundle, Activity activity) {
        LogUtils.d(TAG, "transferPay");

        if (!isSDKStart()) {
            synchronized (SNPay.class) {
                if (!isSDKStart()) {
                    if (!ActivityUtil.isAppBackground()) {
                        setSDKStart(true);
                    }
                    // Routes the final result map to SNTransferPay. The launched
                    // CashierPrepareActivity is the transfer SDK class, not the pay SDK class of
                    // the same name.
                    setFromTransferSdk(true);
                    setFromRechargeSdk(false);
                    setPayBundle(bundle);

                    Intent intent = new Intent(activity, CashierPrepareActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    LogUtils.d(TAG, "transferPay multi  start");
                    SnStatisticUtils.log(TAG, "transferPay recharge  multi  start");
                }
            } // synchronized
        } else {
            LogUtils.d(TAG, "transferPay multi  start");
            SnStatisticUtils.log(TAG, "transferPay  multi  start");
        }
    }

    /**
     * 贷款还款接口，不同于用常规支付接口发起支付
     *
     * @param bundle
     * @param activity
     */
    public void loanPay(Bundle bundle, Activity activity) {
        LogUtils.d(TAG, "loanPay");

        if (!isSDKStart()) {
            synchronized (SNPay.class) {
                if (!isSDKStart()) {
                    if (!ActivityUtil.isAppBackground()) {
                        setSDKStart(true);
                    }
                    // Clears both origin flags so the result goes to the CashierInterface; unlike
                    // the other paths, no pay bundle is stored.
                    setFromTransferSdk(false);
                    setFromRechargeSdk(false);

                    Intent intent = new Intent(activity, LoanPayPrepareActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    SnStatisticUtils.log(TAG, "loanPay  multi  start");
                    LogUtils.d(TAG, "multi  start");
                }
            }
        } else {
            LogUtils.d(TAG, "multi  start");
            SnStatisticUtils.log(TAG, "loanPay  multi  start");
        }
    }

    /**
     * 添加银行卡。
     *
     * @param bundle
     * @param activity
     */
    public void addBankCard(Bundle bundle, Activity activity) {
        LogUtils.d(TAG, "addBankCard");
        if (!isSDKStart()) {
            synchronized (SNPay.class) {
                if (!isSDKStart()) {
                    if (!ActivityUtil.isAppBackground()) {
                        setSDKStart(true);
                    }
                    // Same launch pattern as loanPay: no stored bundle, and the result goes to the
                    // CashierInterface.
                    setFromTransferSdk(false);
                    setFromRechargeSdk(false);

                    Intent intent = new Intent(activity, AddBankCardPrepareActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    LogUtils.d(TAG, "multi  start");
                    SnStatisticUtils.log(TAG, "addBankCard multi start");
                }
            }
        } else {
            LogUtils.d(TAG, "multi  start");
            SnStatisticUtils.log(TAG, "addBankCard multi start");
        }
    }

    /**
     * 只展示指定的支付方式，含指定的下拉支付方式。
     *
     * @param bundle
     * @param activity
     */
    public void directPay(Bundle bundle, Activity activity) {
        LogUtils.d(TAG, "directPay");

        if (!isSDKStart()) {
            synchronized (SNPay.class) {
                if (!isSDKStart()) {
                    if (!ActivityUtil.isAppBackground()) {
                        setSDKStart(true);
                    }
                    setPayBundle(bundle);
                    setFromTransferSdk(false);
                    // Marks the flow as direct pay; close clears the flag when the flow ends.
                    setIsDirectPay(true);
                    setFromRechargeSdk(false);
                    Intent intent = new Intent(activity, DirectPayPrepareActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    LogUtils.d(TAG, "multi start");
                    SnStatisticUtils.log(TAG, "directPay multi start");
                }
            }
        } else {
            LogUtils.d(TAG, "multi  start");
            SnStatisticUtils.log(TAG, "directPay multi start");
        }
    }

    /**
     * 外部交互接口 1.跳转外部后支付 2.从外部跳转支付sdk时要告知是属于哪个业务方调用的
     *
     * @param bundle
     * @param activity
     */
    public void externalPay(Bundle bundle, Activity activity) {
        LogUtils.d(TAG, "externalPay");
        if (!isSDKStart()) {
            synchronized (SNPay.class) {
                if (!isSDKStart()) {
                    //外部支付侵占了展示,则退出扫码结算SDK展示
                    if (SNPayAssist.getInstance().isSDKStart()) {
                        // 有扫码结算展示时，需要强制退出
                        SDKUtils.exitAssistSDK(SNPayAssist.SDKResult.ABORT);
                        if (cashierInterface == null) {
                            setCashierInterface(cashierCacheInterface);
                        }
                        isFromExternal = true;
                        // 记录外部SDK的版本
                        PayKernelApplication.exSDKVersion = bundle.getString("exSDKVersion");
                        jumpToCashierPrepare(bundle, activity);
                    } else {
                        isFromExternal = true;
                        // 记录外部SDK 的版本
                        PayKernelApplication.exSDKVersion = bundle.getString("exSDKVersion");
                        jumpToCashierPrepare(bundle, activity);
                    }
                } else {
                    LogUtils.d(TAG, "externalPay multi start");
                    SnStatisticUtils.log(TAG, "externalPay multi start");
                }
            }
        } else {

            // 如果是外部调用,需要清空此前外部调用时留下的显示
            // 有高级认证，就强关高级认证
            if (SNAuthManager.getInstance().isInAdvanceAuth()) {
                SNAuthManager.getInstance().forceFinish();
            }
            // 有资金解冻，就强关资金解冻
            if (SNFundUnfreezeManager.getInstance().isInFundUnfreeze()) {
                SNFundUnfreezeManager.getInstance().forceFinish();
            }
            if (SNPayH5Manager.getInstance().isInH5()) {
                SNPayH5Manager.getInstance().forceFinish();
            }
            if (SNNewAccountFreezeManager.getInstance().isInNewAccountFreeze()) {
                SNNewAccountFreezeManager.getInstance().forceFinish();
            }
            if (isInFaceVerify) {
                isInFaceVerify = false;
                new PaySdkFaceVerifyManager().forceFinish();
            }
            // The running flow is aborted before the cached callback is installed and the new flow
            // is launched, the same order as in pay.
            SDKUtils.externalExitSDK(SDKResult.ABORT);
            setCashierInterface(cashierCacheInterface);
            isFromExternal = true;
            PayKernelApplication.exSDKVersion = bundle.getString("exSDKVersion");
            jumpToCashierPrepare(bundle, activity);
            LogUtils.d(TAG, "externalPay multi start");
            SnStatisticUtils.log(TAG, "externalPay multi start");
        }
    }

    // 从和入口跳转收银台的准备页面
    private void jumpToCashierPrepare(Bundle bundle, Activity activity) {
        // Launcher shared by pay, retailpay and externalPay. It clears both origin flags so
        // cashierUpdate reports through the CashierInterface, and it persists "sdkSwitch"=true in
        // preferences before opening the pay SDK's own CashierPrepareActivity.
        SDKUtils.isShowDot = true;
        setPayBundle(bundle);
        setFromTransferSdk(false);
        setFromRechargeSdk(false);

        SdkPreferenceUtil.putBoolean(CashierApplication.getInstance(), "sdkSwitch", true);
        if (!ActivityUtil.isAppBackground()) {
            setSDKStart(true);
        }
        Intent intent = new Intent(activity, com.mivaro.mobile.paysdk.pay.cashierpay.CashierPrepareActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public boolean isSDKStart() {
        // Logs the flag and the SDK back-stack activity count on every call, including both checks
        // of each double-checked start.
        SnStatisticUtils.log(TAG, "isSDKStart:" + isSDKStart + ":" + SDKBackStackManager.getInstance().getActNum());
        return isSDKStart;
    }

    public void setSDKStart(boolean isSDKStart) {
        this.isSDKStart = isSDKStart;
    }


    public long getPaymentStartStime() {
        return paymentStartStime;
    }

    public void setPaymentStartStime(long paymentStartStime) {
        this.paymentStartStime = paymentStartStime;
    }

    public long getPaymentEndTime() {
        return paymentEndTime;
    }

    public void setPaymentEndTime(long paymentEndTime) {
        this.paymentEndTime = paymentEndTime;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getDeviceId() {
        // Always returns an empty string.
        return "";
    }

    public boolean isFromExternal() {
        return isFromExternal;
    }

    public boolean isTrans2Account() {
        return isTrans2Account;
    }

    public void setTrans2Account(boolean flag) {
        isTrans2Account = flag;
    }
    
    public boolean isEpa() {
        // True for the app id "120001" or for any flow started through externalPay.
        return "120001".equals(StringUtil.getAppId())
                || isFromExternal;
    }

    /**
     * 清理缓存数据
     */
    void reset() {
        // Full teardown for package callers: it clears static string caches, the SDK back stack,
        // DAQ data and encryption state, then the start flag and per-flow state. No result
        // callback is sent, unlike cashierUpdate.
        NewStrs.clearnStatic();
        SDKBackStackManager.getInstance().reset();
        PaySdkDAQ.getInstance().reset();
        SdkEncrypt.clear();
        setSDKStart(false);
        close();
    }

}
