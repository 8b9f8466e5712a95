package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * 前置收银台短信支付的请求：1002 发短信，1003 验短信并支付。调用方为这次请求组好的参数
 * （短信类型、验证码、验签、证书签名等）全部上送；网络错误以带 error 的 CashierBean 交给页面
 */
public class SdkFrontCashierNetHelper<T> extends SdkNetDataHelperBuilder<T> {

    @Override
    public void sendNetRequest(Bundle arguments, int formTag, final NetDataListener<CashierBean> uiListener, Class<T> formClass) {
        sendNetRequestWithErrorListener(arguments, formTag, uiListener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CashierBean bean = new CashierBean();
                bean.setError(error);
                bean.setResponseMsg(VolleyErrorHelper.getMessage(error));
                if (uiListener != null) {
                    uiListener.onUpdate(bean);
                }
            }
        }, formClass);
    }

    @Override
    public String sendNetRequestWithErrorListenerBySn(Bundle arguments, int formTag, NetDataListener<CashierBean> uiListener,
                                                      Response.ErrorListener errorListener, Class<T> formClass) {
        String url = ConfigNetwork.getInstance().sdkServiceUrl + getRequestPath(formTag);
        Map<String, Object> params = new HashMap<>();
        if (arguments != null) {
            for (String key : arguments.keySet()) {
                params.put(key, arguments.get(key));
            }
        }
        params.put("appId", StringUtil.getAppId());
        params.put("deviceInfo", deviceInfoMap());
        params.put("riskCtlInfo", riskCtlInfoMap());
        params.put("platformInfo", platFormInfoMap(arguments));
        Map<String, String> map = new HashMap<>();
        SdkEncrypt.getSymMap(map, SdkEncrypt.symEncrypt(JSON.toJSONString(params)));
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST, url, map,
                getRequestObserver(uiListener, formClass), errorListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
        return url;
    }
}
