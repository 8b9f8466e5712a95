package com.mivaro.mobile.paysdk.pay.sdklogin.presenter;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.NewSdkLoginNetHelper;

/**
 * SDK 内登录支付成功后，把登录的账号与当前用户免密绑定（NewSdkLoginNetHelper 的 1022）
 */
public class SdkLoginBindPresenter {
    private SdkNetDataHelperBuilder loginNetDataHelperBuilder;

    public SdkLoginBindPresenter() {
        loginNetDataHelperBuilder = new NewSdkLoginNetHelper<>();
    }

    /**
     * 绑定账号：只有 "0000" 算成功，其余（含没有应答）交给 onBindError
     */
    public void sendLoginBindReq(final SdkLoginBindPresenterCallback callback) {
        loginNetDataHelperBuilder.sendNetRequest(new Bundle(), 1022, new NetDataListener<CashierBean>() {
            @Override
            public void onUpdate(CashierBean netBean) {
                if (netBean != null && "0000".equals(netBean.getResponseCode())) {
                    callback.onBindSuccess();
                } else if (netBean != null) {
                    callback.onBindError(netBean.getResponseCode(), netBean.getResponseMsg());
                } else {
                    callback.onBindError("", "");
                }
            }
        }, null);
    }

    public interface SdkLoginBindPresenterCallback {
        void onBindSuccess();

        void onBindError(String errorCode, String errorMsg);
    }
}
