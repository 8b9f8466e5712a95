package com.mivaro.mobile.paysdk.pay.fastpay.net;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.JsonUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the one-click pay (single click pay) of the new guide and its SMS check, picked by
 * formTag: 1038 upgrade, 1042 upgrade declined, 1043 opening declined, 1039 send the SMS code,
 * 1041 pay with the SMS code. The order id goes at the top level, every other argument into
 * authInfo; the body is encrypted with the session key as in FastPayNetHelper. A null listener
 * sends and ignores the answer.
 */
public class NewFastPayNetHelper<T> extends SdkNetDataHelperBuilder<T> {
    public static final String TAG = "NewFastPayNetHelper";

    @Override
    public void sendNetRequest(Bundle arguments, int formTag, NetDataListener<CashierBean> uiListener, Class<T> formClass) {
        String path;
        switch (formTag) {
            case 1038:
                path = "singleClickPay/updateSingleClickPay.do?";
                break;
            case 1042:
                path = "singleClickPay/refuseUpdateSingleClickPay.do?";
                break;
            case 1043:
                path = "singleClickPay/refuseOpenSingleClickPay.do?";
                break;
            case 1039:
                path = "singleClickPay/sendCyclePaySms.do?";
                break;
            case 1041:
                path = "singleClickPay/cyclePayBySms.do?";
                break;
            default:
                LogUtils.e(TAG, "unknown formTag " + formTag);
                return;
        }
        Map<String, Object> authInfoMap = new HashMap<String, Object>();
        for (String key : arguments.keySet()) {
            if (!"payOrderId".equals(key)) {
                authInfoMap.put(key, arguments.getString(key));
            }
        }
        StringBuilder param = new StringBuilder("{");
        param.append(JsonUtils.buildJsonParamByStrObject(arguments.getString("payOrderId"), "payOrderId")).append(",");
        param.append(JsonUtils.buildJsonParamByMapObject(authInfoMap, "authInfo")).append(",");
        param.append(JsonUtils.buildJsonParamByMapObject(deviceInfoMap(), "deviceInfo")).append(",");
        param.append(JsonUtils.buildJsonParamByMapObject(riskCtlInfoMap(), "riskCtlInfo")).append(",");
        param.append(JsonUtils.buildJsonParamByStrObject("02", "platformType")).append(",");
        param.append(JsonUtils.buildJsonParamByMapObject(platFormInfoMap(arguments), "platformInfo")).append(",");
        param.append(JsonUtils.buildJsonParamByStrObject(SdkEncrypt.createRandomPass(), "clientKey"));
        param.append("}");
        Map<String, String> map = new HashMap<String, String>();
        try {
            SdkEncrypt.getSymMap(map, URLEncoder.encode(SdkEncrypt.symEncrypt(param.toString()), "UTF-8"));
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            return;
        }
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST,
                ConfigNetwork.getInstance().sdkServiceUrl + path, map,
                getRequestObserver(uiListener, formClass), errorListener(uiListener));
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * A failed request shows its message (a needed logon only logs) and reaches the listener as a
     * CashierBean carrying the error.
     */
    private Response.ErrorListener errorListener(final NetDataListener<CashierBean> uiListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NeedLogonError) {
                    LogUtils.d(TAG, "NeedLogonError:" + error.getMessage());
                    return;
                }
                ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
                if (uiListener != null) {
                    CashierBean errorBean = new CashierBean();
                    errorBean.setError(error);
                    uiListener.onUpdate(errorBean);
                }
            }
        };
    }
}
