package com.mivaro.mobile.paysdk.pay.cashierpay.service;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkAddBCNetHelper;

/**
 * 无卡支付：按支付单请求添卡页的数据（活动、可添的银行、鉴权信息），应答解析为 NoCardResponseInfoBean；
 * 网络失败时回调 null
 */
public class PayAddCardManager {

    private final SdkAddBCNetHelper<NoCardResponseInfoBean> mNetHelper = new SdkAddBCNetHelper<>();

    public void sendNewAddCardRequest(OrderInfoBean orderInfo, final NetDataListener<CashierBean> listener) {
        Bundle bundle = new Bundle();
        if (orderInfo != null) {
            bundle.putString("payOrderId", orderInfo.getPayOrderId());
        }
        mNetHelper.sendNetRequestWithErrorListener(bundle, 0, listener, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                listener.onUpdate(null);
            }
        }, NoCardResponseInfoBean.class);
    }
}
