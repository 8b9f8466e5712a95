package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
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
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PaySdkPrepareErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;

/**
 * 收银台准备页（SNPay.pay / externalPay 进入）：请求收银台数据，做完进入前的检查后打开收银台主页
 * （NewPayEntryActivity，入参 "cashierBean"）。请求失败以 FAILURE 结束 SDK，要登录时以 NEEDLOGON 结束。
 */
public class CashierPrepareActivity extends PaySdkPrepareActivity {

    private static final String TAG = "CashierPrepareActivity";

    private SdkNetDataHelperBuilder<CashierResponseInfoBean> mPrepareNetDataHelperBuilder;
    private NetDataListener<CashierBean> mPrepareCashier;
    private String mRequestUrl;

    @Override
    public void initData() {
        LogUtils.d(TAG, "initData");
        mPrepareNetDataHelperBuilder = new SdkNetDataHelperBuilder<>();
        mPrepareCashier = new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean data) {
                if (ActivityUtil.isActivityDestory(CashierPrepareActivity.this)) {
                    return;
                }
                onUpdateAction(data);
            }
        };
        sendNetReq();
    }

    private void sendNetReq() {
        if (isPermissionPassed(new OnCustomPermissionListener() {
            @Override
            public void onCustomAgree() {
                send();
            }
        })) {
            send();
        }
    }

    private void send() {
        loadingLayout.setVisibility(android.view.View.VISIBLE);
        mRequestUrl = mPrepareNetDataHelperBuilder.sendNetRequestWithErrorListenerBySn(paramBundle, 0, mPrepareCashier,
                errorListener, CashierResponseInfoBean.class);
    }

    @Override
    public void onReqPermissionPassed(boolean isGranted) {
        sendNetReq();
    }

    @Override
    protected void sendCurrentNetReq() {
        sendNetReq();
    }

    private void onUpdateAction(CashierBean data) {
        if (data == null) {
            SNPay.getInstance().setPayErrorMsg(getString(com.mivaro.mobile.paysdk.pay.R.string.paysdk2_server_wrong));
            SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
            return;
        }
        if (!"0000".equals(data.getResponseCode())) {
            new PaySdkPrepareErrorHandler(this).handlePrepareError(data);
            return;
        }
        final CashierResponseInfoBean cashierBean = (CashierResponseInfoBean) data.getResponseData();
        if (cashierBean == null) {
            SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
            return;
        }
        if (checkUserAuthorize(cashierBean.getSecurity())) {
            return;
        }
        if (checkRiskUserUnfreeze(cashierBean.getUnfreezeInfo())) {
            return;
        }
        if (checkVisitorAccount(this, cashierBean.getVisitorUpgradeInfo(), new CheckVisitorAccountCallback() {
            @Override
            public void onUpdate(KernelConfig.SDKResult result) {
                if (KernelConfig.SDKResult.SUCCESS == result) {
                    jumpToMainPage(cashierBean);
                } else {
                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                }
            }
        })) {
            return;
        }
        if (checkChangePwdInfo(cashierBean)) {
            return;
        }
        jumpToMainPage(cashierBean);
    }

    private void jumpToMainPage(CashierResponseInfoBean cashierBean) {
        if (cashierBean.getOrderInfo() != null) {
            SNPay.getInstance().setPayOrderId(cashierBean.getOrderInfo().getPayOrderId());
        }
        Intent intent = new Intent(this, NewPayEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierBean);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (volleyError instanceof NeedLogonError) {
                SDKUtils.exitSDK(SNPay.SDKResult.NEEDLOGON);
                return;
            }
            FunctionUtils.uploadSysNetErr(mRequestUrl, volleyError);
            SNPay.getInstance().setPayErrorMsg(VolleyErrorHelper.getMessage(volleyError));
            SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
        }
    };

    @Override
    protected void onDestroy() {
        if (mPrepareNetDataHelperBuilder != null) {
            mPrepareNetDataHelperBuilder.cancelPendingRequests();
        }
        super.onDestroy();
    }

    /**
     * 加载中返回即放弃本次支付
     */
    @Override
    public void onBackPressed() {
        if (mPrepareNetDataHelperBuilder != null) {
            mPrepareNetDataHelperBuilder.cancelPendingRequests();
        }
        SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
    }
}
