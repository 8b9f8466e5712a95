/*
 * Asks the server for front-cashier data for adding a bank card, then sends the user to
 * QPayFirstActivity. initData builds the network helper and listener, then sendNetReq issues the
 * request, either at once or after the permission step. PrepareCashier passes the reply to
 * onUpdateAction. On success, a chain of account checks may take over the flow; if none does, the
 * next screen opens. Failures, a back press and network errors each end the SDK with a matching
 * SNPay result.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkAddBCNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PaySdkPrepareErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;

/**
 * 前置收银台添加银行卡
 */
public class AddBankCardPrepareActivity extends PaySdkPrepareActivity {
    public static final String TAG = "AddBankCardPrepareActivity";

    /**
     * Set only when a reply with code "0000" arrives. It is a field so that the visitor-upgrade
     * callback, which may run after onUpdateAction has returned, can still read it.
     */
    CashierResponseInfoBean cashierResponse;

    private SdkNetDataHelperBuilder<CashierResponseInfoBean> mPrepareNetDataHelperBuilder;
    private NetDataListener<CashierBean> mPrepareCashier;

    /**
     * A null reply ends the SDK with ERROR and a busy message. A non-"0000" code goes to
     * PaySdkPrepareErrorHandler. Only "0000" reaches the check chain and the screen launch.
     */
    private void onUpdateAction(CashierBean data) {
        LogUtils.d(TAG, "onUpdateAction");
        if (data == null) {
            SNPay.getInstance().setPayErrorMsg("系统繁忙，请稍后再试");
            SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
        } else {
            if ("0000".equals(data.getResponseCode())) {
                // The cast holds because sendNetReq asks for CashierResponseInfoBean as the reply
                // type.
                cashierResponse = (CashierResponseInfoBean) data.getResponseData();
                // 开通用户安全等级提醒
                if (checkUserAuthorize(cashierResponse.getSecurity())) {
                    return;
                }
                // 风险用户解冻验证
                if (checkRiskUserUnfreeze(cashierResponse.getUnfreezeInfo())) {
                    return;
                }
                // 游客识别
                if (checkVisitorAccount(this, cashierResponse.getVisitorUpgradeInfo(), new CheckVisitorAccountCallback() {

                    @Override
                    public void onUpdate(KernelConfig.SDKResult result) {
                        LogUtils.d(TAG, "getVisitorUpgradeInfo: " + result);
                        if (KernelConfig.SDKResult.SUCCESS == result) {
                            LogUtils.d(TAG, "getVisitorUpgradeInfo success");
                            //QPAY_CASHIER
                            Intent intent = new Intent(AddBankCardPrepareActivity.this, QPayFirstActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("cashierBean", cashierResponse);
                            bundle.putBoolean("isFrontCashier", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                        }
                    }
                })) {
                    return;
                }

                if (checkChangePwdInfo(cashierResponse)) {
                    return;
                }

                //QPAY_CASHIER
                Intent intent = new Intent(AddBankCardPrepareActivity.this, QPayFirstActivity.class);
                Bundle intentBundle = new Bundle();
                intentBundle.putParcelable("cashierBean",cashierResponse);
                intentBundle.putBoolean("isFrontCashier",true);
                intent.putExtras(intentBundle);
                startActivity(intent);
                finish();
            } else {
                new PaySdkPrepareErrorHandler(AddBankCardPrepareActivity.this).handlePrepareError(data);
            }
        }

    }

    @Override
    public void initData() {
        LogUtils.d(TAG, "initData");
        // The helper and listener must exist before sendNetReq runs. onDestroy and onBackPressed
        // still null-check the helper because they can run before initData.
        mPrepareNetDataHelperBuilder = new SdkAddBCNetHelper<>();
        mPrepareCashier = new PrepareCashier();

        sendNetReq();
    }

    /**
     * Drops replies that arrive after the activity is destroyed, so onUpdateAction never starts
     * activities or exits from a dead screen.
     */
    private class PrepareCashier implements NetDataListener<CashierBean> {

        @Override
        public void onUpdate(CashierBean data) {
            if (ActivityUtil.isActivityDestory(AddBankCardPrepareActivity.this)) {
                return;
            }
            onUpdateAction(data);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPrepareNetDataHelperBuilder != null) {
            mPrepareNetDataHelperBuilder.cancelPendingRequests();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Does not call super. Back cancels the pending request and ends the SDK with ABORT
        // instead of only closing the screen.
        if (mPrepareNetDataHelperBuilder != null) {
            mPrepareNetDataHelperBuilder.cancelPendingRequests();
        }
        SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
    }

    /**
     * 统一处理网络请求错误
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(final VolleyError volleyError) {
            if (volleyError instanceof ServerError || volleyError instanceof AuthFailureError || volleyError instanceof TimeoutError) {
                FunctionUtils.uploadSysNetErr(ConfigNetwork.getInstance().sdkServiceUrl + "frontCashier/addCard.do", volleyError);
                SNPay.getInstance().setPayErrorMsg(VolleyErrorHelper.getMessage(volleyError));
                SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
            } else if (volleyError instanceof NeedLogonError) {
                SDKUtils.exitSDK(SNPay.SDKResult.NEEDLOGON);
            } else {
                FunctionUtils.uploadSysNetErr(ConfigNetwork.getInstance().sdkServiceUrl + "frontCashier/addCard.do", volleyError);
                SNPay.getInstance().setPayErrorMsg(VolleyErrorHelper.getMessage(volleyError));
                SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
            }

        }
    };

    private void sendNetReq() {
        // When isPermissionPassed returns true, the request goes out at once. Otherwise the
        // listener's onCustomAgree sends the same request later. Both paths use request id 0 and
        // the inherited paramBundle.
        if (isPermissionPassed(new OnCustomPermissionListener() {

            @Override
            public void onCustomAgree() {
                mPrepareNetDataHelperBuilder.sendNetRequestWithErrorListener(paramBundle, 0, mPrepareCashier, errorListener,
                        CashierResponseInfoBean.class);
            }
        })) {
            mPrepareNetDataHelperBuilder.sendNetRequestWithErrorListener(paramBundle, 0, mPrepareCashier, errorListener,
                    CashierResponseInfoBean.class);
        }
    }

    @Override
    public void onReqPermissionPassed(boolean isGranted) {
        // On denial, sendNetReq runs again, so the permission check repeats rather than the
        // request being dropped.
        if (isGranted) {
            mPrepareNetDataHelperBuilder.sendNetRequestWithErrorListener(paramBundle, 0, mPrepareCashier, errorListener,
                    CashierResponseInfoBean.class);
        } else {
            sendNetReq();
        }
    }

    @Override
    protected void sendCurrentNetReq() {
        // Lets the base class re-trigger the same guarded request.
        sendNetReq();
    }
}
