/*
 * Sends two encrypted POST requests through Volley and turns their replies into
 * PasswordActionCallBackListener calls. Each request builds a parameter map, serialises it with
 * fastjson, encrypts the JSON with SdkEncrypt and lets getSymMap fill the form map, then queues a
 * CashierBeanRequest on the shared VolleyRequestController. A reply with response code "0000"
 * calls onSuccess, and any other code calls onError with the server message. setPasswordCallBack
 * must be called before either send, because both reply listeners call the callback field.
 */
package com.mivaro.mobile.paysdk.pay.password.manager;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.password.manager.PasswordActionCallBackListener;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * @description :无密支付开通
 */
public class PasswordActionNetHelper extends NetDataHelper {

    /**
     * Public, and reassigned by setPasswordCallBack. A helper holds one callback, so both request
     * kinds report to the same listener.
     */
    public PasswordActionCallBackListener passwordCallBackInter;


    public void sendPasswordNetRequest(Bundle bundle) {
        String sdkServerUrl = ConfigNetwork.getInstance().sdkServiceUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("payOrderId", bundle.getString("payOrderId"));
        params.put("paymentSimplepwd", bundle.getString("paymentSimplepwd"));
        params.put("uuid", bundle.getString("uuid"));
        // This value comes from PaySwitchUtil; the other three parameters are taken from the
        // caller's bundle.
        params.put("supportSecurityKeyboard", PaySwitchUtil.getSupportSecurityKeyboard());
        String requestInfo = JSON.toJSONString(params);
        HashMap symMap = new HashMap<>();
        SdkEncrypt.getSymMap(symMap, SdkEncrypt.symEncrypt(requestInfo));
        // The endpoint path is appended to the configured SDK base URL, and the body sent is the
        // encrypted form map symMap, not the plain JSON.
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST, sdkServerUrl + "simpwd/registSimplePwd.do?", symMap, passWordListener, handlerErrorListener());
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * 极速支付确认去开通
     */
    public void sendJotPayNetRequest(Bundle bundle) {
        String sdkServerUrl = ConfigNetwork.getInstance().sdkServiceUrl;
        Map<String, Object> params = new HashMap<>();
        // Only the open flag is sent; unlike the password request, there is no order id or uuid.
        params.put("openJotPay", bundle.getString("openJotPay"));
        String requestInfo = JSON.toJSONString(params);
        HashMap symMap = new HashMap<>();
        SdkEncrypt.getSymMap(symMap, SdkEncrypt.symEncrypt(requestInfo));
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST, sdkServerUrl + "user/jotPaySetting.do?", symMap, jotPayListener, handlerErrorListener());
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    private Response.Listener<CashierBean> passWordListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean result) {
            // The try block turns any exception thrown while reading the result or running the
            // callback into onError("开通失败").
            try {
                if ("0000".equals(result.getResponseCode())) {
                    passwordCallBackInter.onSuccess();
                } else {
                    passwordCallBackInter.onError(result.getResponseMsg());
                }
            } catch (Exception e) {
                passwordCallBackInter.onError("开通失败");
            }
        }
    };

    private Response.Listener<CashierBean> jotPayListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean result) {
            // Applies the same "0000" check as passWordListener but without its exception guard.
            if ("0000".equals(result.getResponseCode())) {
                passwordCallBackInter.onSuccess();
            } else {
                passwordCallBackInter.onError(result.getResponseMsg());
            }
        }
    };

    public void setPasswordCallBack(PasswordActionCallBackListener passwordCallBackInter) {
        this.passwordCallBackInter = passwordCallBackInter;
    }

    /**
     * Builds a new error listener for each request. Transport failures never reach the callback:
     * the listener dismisses the progress view itself and toasts the message from
     * VolleyErrorHelper, except for NeedLogonError, which gets no toast here.
     */
    private Response.ErrorListener handlerErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressView.getInstance().dismissProgress();
                if (!(error instanceof NeedLogonError)) {
                    String errorMessage = VolleyErrorHelper.getMessage(error);
                    ToastUtil.showMessage(errorMessage);
                }
            }
        };
    }
}
