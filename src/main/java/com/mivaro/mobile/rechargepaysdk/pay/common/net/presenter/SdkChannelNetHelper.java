package com.mivaro.mobile.rechargepaysdk.pay.common.net.presenter;

import android.os.Bundle;

import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;

/**
 * 充值收银台的请求
 */
public class SdkChannelNetHelper<T> extends SdkNetDataHelperBuilder<T> {

    public String sendNetRequestWithErrorListener(Bundle arguments, NetDataListener<CashierBean> uiListener,
                                                  Response.ErrorListener errorListener, Class<T> formClass) {
        return sendNetRequestWithErrorListenerBySn(arguments, 0, uiListener, errorListener, formClass);
    }

    @Override
    protected String getRequestPath(int formTag) {
        if (formTag == 0) {
            return "showNewCashier/sdkDeposit2ShowNewCashier.do";
        }
        return super.getRequestPath(formTag);
    }
}
