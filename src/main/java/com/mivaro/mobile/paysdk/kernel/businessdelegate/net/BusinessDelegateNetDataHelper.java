/*
 * Sends the two network calls of a delegated payment through the shared Volley queue and turns
 * their responses into NetDataListener callbacks. sendBankDelegateRequest posts one form field to
 * a caller-given URL and returns the raw response string, or null after showing a toast on error.
 * sendQueryResult builds the result-query URL from the configured service base, JSON-encodes the
 * order id and optional face element, encrypts that, and posts it as a CashierBeanRequest. That
 * request's listener parses the bean's JSON into the type T named by invokeClass. On both paths a
 * null listener means the result is dropped.
 */
package com.mivaro.mobile.paysdk.kernel.businessdelegate.net;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.kernel.trustlogin.net.CommonBeanRequest;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.kernel.utils.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;

import java.util.HashMap;
import java.util.Map;

/**
 * T is the response type that getRequestObserver parses into; callers pass its Class so fastjson
 * can build it at runtime.
 */
public class BusinessDelegateNetDataHelper<T> extends NetDataHelper {

    /**
     * 发送委托支付请求
     *
     * @param url
     * @param key
     * @param value
     * @param callbackListener
     */
    public void sendBankDelegateRequest(final String url, final String key, final String value, NetDataListener<String> callbackListener) {

        // The body has exactly one field, key=value, taken from the caller as given.
        Map<String, String> params = new HashMap<>();
        params.put(key, value);

        CommonBeanRequest request = new CommonBeanRequest(Request.Method.POST, url, params,
                getStrRequestObserver(callbackListener), handlerErrorListener(callbackListener));

        request.setFormRequest(true);
        // Unlike sendQueryResult, this path uses the queue method without cache and passes this
        // helper along with the request.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 委托查询结果 交易返回查询
     *
     * @param payOrderId
     * @param validateFaceElement
     * @param observer
     * @param invokeClass
     */
    public void sendQueryResult(String payOrderId, Map<String, Object> validateFaceElement, NetDataListener<CashierBean> observer, Class<T> invokeClass) {
        // The URL is sdkServiceUrl plus "entrustpayresult/entrustPayResult.do?", so the base must
        // already end with a separator; nothing follows the "?" because the parameters go in the
        // POST body.
        StringBuilder url = new StringBuilder().append(ConfigNetwork.getInstance().sdkServiceUrl);
        url.append("entrustpayresult/entrustPayResult.do?");
        Map params = new HashMap();
        params.put("payOrderId", payOrderId);
        // The face element is nested as an object, so the JSON holds payOrderId and a
        // validateFaceElement object; when the element is null the key is left out rather than
        // sent as null.
        if (validateFaceElement != null) {
            params.put("validateFaceElement", validateFaceElement);
        }
        String businessData = JSON.toJSONString(params);
        HashMap<String, String> maps = new HashMap<String, String>();
        // The JSON is encrypted with symEncrypt(…, 0), and getSymMap fills maps from the cipher
        // text; maps becomes the POST form parameters.
        String encrypt = SdkEncrypt.symEncrypt(businessData, 0);
        SdkEncrypt.getSymMap(maps, encrypt);
        // Errors on this request do not go through handlerErrorListener; this helper itself is
        // handed to the request.
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST, url.toString(), maps, getRequestObserver(observer, invokeClass), this);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * On any Volley error, shows the message as a toast and then calls onUpdate(null), so
     * listeners must read null as failure; no error detail reaches them.
     */
    private Response.ErrorListener handlerErrorListener(final NetDataListener<String> callbackListener) {

        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.d("mErrorListener");
                ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError));
                if (callbackListener != null) {
                    callbackListener.onUpdate(null);
                }
            }
        };
    }

    /**
     * Hands the raw response string through unchanged.
     */
    private Response.Listener<String> getStrRequestObserver(final NetDataListener<String> callbackListener) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (callbackListener != null) {
                    callbackListener.onUpdate(response);
                }
            }
        };
    }

    /**
     * 正常拦截
     *
     * @param observer    回调
     * @param invokeClass 返回类型 .class
     */
    protected Response.Listener<CashierBean> getRequestObserver(final NetDataListener<CashierBean> observer, final Class<T> invokeClass) {
        // Null observer means nothing is done; a null bean gives onUpdate(null); a bean with JSON
        // is parsed into invokeClass, the result is stored as response data and the bean is
        // delivered; a parse exception gives onUpdate(null).
        return new Response.Listener<CashierBean>() {
            @Override
            public void onResponse(CashierBean bean) {
                if (observer == null) {
                    return;
                }
                if (bean == null) {
                    observer.onUpdate(null);
                    return;
                }
                // A non-null bean whose getJsonObject() is null gets no callback at all.
                if (bean.getJsonObject() != null) {
                    LogUtils.i("volley", "request　observer  :" + bean.getJsonObject().toString());
                    T responseData = null;
                    try {
                        // Goes through toString so fastjson maps the JSON text onto invokeClass; a
                        // mismatch throws into the catch below.
                        responseData = JSON.parseObject(bean.getJsonObject().toString(), invokeClass);
                        bean.setResponseData(responseData);
                    } catch (Exception e) {
                        LogUtils.i("volley", "error　observer  :" + e.toString());
                        observer.onUpdate(null);
                        return;
                    }
                    if (observer != null) {
                        observer.onUpdate(bean);
                    }


                }
            }
        };
    }
}
