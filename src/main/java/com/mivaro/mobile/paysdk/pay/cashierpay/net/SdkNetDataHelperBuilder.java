package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import android.os.Build;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * 收银台请求的基类：按请求编号（formTag）发请求，应答按 T 解析后交给 NetDataListener；
 * 报文为 JSON，对称加密后放进表单
 */
public class SdkNetDataHelperBuilder<T> extends NetDataHelper {

    private static final String TAG = "SdkNetDataHelperBuilder";

    public void sendNetRequest(Bundle arguments, int formTag, NetDataListener<CashierBean> uiListener, Class<T> formClass) {
        sendNetRequestWithErrorListener(arguments, formTag, uiListener, this, formClass);
    }

    public void sendNetRequestWithErrorListener(Bundle arguments, int formTag, NetDataListener<CashierBean> uiListener,
                                                Response.ErrorListener errorListener, Class<T> formClass) {
        sendNetRequestWithErrorListenerBySn(arguments, formTag, uiListener, errorListener, formClass);
    }

    /**
     * @return 请求的地址，供失败统计使用
     */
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

    /**
     * 请求编号对应的接口；0 为收银台展示，1001 为输密码付款
     */
    protected String getRequestPath(int formTag) {
        switch (formTag) {
            case 1001:
                return "pays/submitPays.do";
            case 1002:
                return "sdkSendSms/sendSms.do";
            case 1003:
                return "pays/validateSmsAndPays.do";
            case 1004:
                return "showNewCashier/verifySliderTicket.do";
            default:
                return "showNewCashier/sdkShowNewCashierAndCoupons.do";
        }
    }

    /**
     * 应答按 formClass 解析为 responseData；解析失败时回调 null
     */
    protected Response.Listener<CashierBean> getRequestObserver(final NetDataListener<CashierBean> observer, final Class<T> formClass) {
        return new Response.Listener<CashierBean>() {
            @Override
            public void onResponse(CashierBean bean) {
                if (observer == null) {
                    return;
                }
                if (bean != null && bean.getJsonObject() != null && formClass != null) {
                    try {
                        bean.setResponseData(JSON.parseObject(bean.getJsonObject().toString(), formClass));
                    } catch (Exception e) {
                        LogUtils.e(TAG, "parse error:" + e.getMessage());
                        observer.onUpdate(null);
                        return;
                    }
                }
                observer.onUpdate(bean);
            }
        };
    }

    protected Map<String, Object> deviceInfoMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("terminalType", "EPP_ANDROID");
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("deviceModel", Build.MODEL);
        map.put("dfpToken", PayKernelApplication.getDfpToken());
        return map;
    }

    protected Map<String, Object> riskCtlInfoMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("dfpToken", PayKernelApplication.getDfpToken());
        return map;
    }

    /**
     * The device data of the requests that may not carry the IMEI: deviceInfoMap() holds none.
     */
    protected Map<String, Object> deviceInfoNoImeiMap() {
        return deviceInfoMap();
    }

    protected Map<String, Object> riskCtlInfoNoImeiMap() {
        return riskCtlInfoMap();
    }

    protected Map<String, Object> platFormInfoMap(Bundle arguments) {
        Map<String, Object> map = new HashMap<>();
        map.put("platformType", "02");
        map.put("builderVersion", KernelConfig.BUILDER_VERSION);
        map.put("appId", StringUtil.getAppId());
        return map;
    }
}
