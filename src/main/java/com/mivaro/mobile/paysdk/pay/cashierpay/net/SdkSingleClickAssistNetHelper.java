package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * 单点闭环（辅助收银台）免密支付的请求：0 为准备（按调用方的 sysInfo 取开通引导），
 * 1044 为开通（带密码或指纹报文，沿用准备时的 sysInfo）
 */
public class SdkSingleClickAssistNetHelper<T> extends SdkNetDataHelperBuilder<T> {

    /** 准备请求的 sysInfo；开通请求的参数里没有它，由此带上 */
    private static String sSysInfo;

    @Override
    public String sendNetRequestWithErrorListenerBySn(Bundle arguments, int formTag, final NetDataListener<CashierBean> uiListener,
                                                      Response.ErrorListener errorListener, Class<T> formClass) {
        if (errorListener == this && uiListener != null) {
            // 没有自己的错误监听时，请求失败按无应答交给页面（页面据此解锁）
            errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    SdkSingleClickAssistNetHelper.this.onErrorResponse(error);
                    uiListener.onUpdate(null);
                }
            };
        }
        String url = ConfigNetwork.getInstance().sdkServiceUrl + getRequestPath(formTag);
        Map<String, Object> params = new HashMap<>();
        if (formTag == 1044) {
            Map<String, Object> authInfo = new HashMap<>();
            authInfo.put("supportSecurityKeyboard", PaySwitchUtil.getSupportSecurityKeyboard());
            if (arguments.containsKey("ifaaMessage")) {
                authInfo.put("ifaaMessage", arguments.getString("ifaaMessage"));
            } else {
                authInfo.put("payPwd", arguments.getString("payPwd"));
                authInfo.put("pwdType", arguments.getString("pwdType"));
            }
            params.put("authInfo", authInfo);
        } else {
            sSysInfo = arguments.getString("sysInfo");
        }
        params.put("sysInfo", sSysInfo);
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

    @Override
    protected String getRequestPath(int formTag) {
        if (formTag == 1044) {
            return "singleClickAssist/openSingleClickPay.do";
        }
        return "singleClickAssist/showSingleClickAssist.do";
    }
}
