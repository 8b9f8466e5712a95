/*
 * Builds trust-login requests that ask the server at ConfigNetwork's trustLoginToEppUrl to carry
 * the user on to a target URL, and queues each one on the Volley queue that belongs to the calling
 * SDK module. Both send methods share one pair of callback factories. A successful response passes
 * the body string to the listener, and a Volley error passes null, so listeners must treat null as
 * failure.
 */
package com.mivaro.mobile.paysdk.kernel.trustlogin.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyRequestController;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 免登网络交互类
 */

public class TrustLoginNetDataHelper extends NetDataHelper {

    /**
     * Sends sysCode, mode and targetUrl as name-value pairs. The caller's url travels only as the
     * targetUrl value; the request itself always goes to trustLoginToEppUrl.
     */
    public void sendTrustLoginRequest(SNPayCookieType type, String url, final NetDataListener<String> callbackListener) {
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new BasicNameValuePair("sysCode", "epp"));
        nameValuePairList.add(new BasicNameValuePair("mode", "restrict"));
        nameValuePairList.add(new BasicNameValuePair("targetUrl", url));
        // Both the success and the error listener are built around the same callbackListener
        // before the request exists, so either outcome reports to that one caller.
        CommonBeanRequest commonBeanRequest = new CommonBeanRequest(ConfigNetwork.getInstance().trustLoginToEppUrl, nameValuePairList, getRequestObserver(callbackListener), handlerErrorListener(callbackListener));
        // The cookie type picks which queue runs the request, and none of them caches. A null type
        // throws NullPointerException here. A value that matches no case leaves the request built
        // but never queued, so the listener is never called.
        switch (type) {
            case UNFREEZESDK:
                VolleyRequestController.getInstance().addToUnFreezeRequestQueueWithoutCache(commonBeanRequest, this);
                break;
            case IFAASDK:
                VolleyRequestController.getInstance().addToIfaaRequestQueueWithoutCache(commonBeanRequest, this);
                break;
            case PWDSDK:
                VolleyRequestController.getInstance().addToPwdRequestQueueWithoutCache(commonBeanRequest, this);
                break;
            case AUTHSDK:
                VolleyRequestController.getInstance().addToAuthRequestQueueWithoutCache(commonBeanRequest, this);
                break;
            case PAYSDK:
                VolleyRequestController.getInstance().addToRequestQueueWithoutCache(commonBeanRequest, this);
                break;
        }
    }

    /**
     * Follows the same flow as sendTrustLoginRequest, but the mode pair is replaced by
     * viewType=json and agentType=app. The queue selection below repeats the one above case for
     * case.
     */
    public void sendJsonTrustLoginRequest(SNPayCookieType type, String url, final NetDataListener<String> callbackListener) {
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new BasicNameValuePair("sysCode", "epp"));
        nameValuePairList.add(new BasicNameValuePair("viewType", "json"));
        nameValuePairList.add(new BasicNameValuePair("agentType", "app"));
        nameValuePairList.add(new BasicNameValuePair("targetUrl", url));
        CommonBeanRequest commonBeanRequest = new CommonBeanRequest(ConfigNetwork.getInstance().trustLoginToEppUrl, nameValuePairList, getRequestObserver(callbackListener), handlerErrorListener(callbackListener));
        switch (type) {
            case UNFREEZESDK:
                VolleyRequestController.getInstance().addToUnFreezeRequestQueueWithoutCache(commonBeanRequest, this);
                break;
            case IFAASDK:
                VolleyRequestController.getInstance().addToIfaaRequestQueueWithoutCache(commonBeanRequest, this);
                break;
            case PWDSDK:
                VolleyRequestController.getInstance().addToPwdRequestQueueWithoutCache(commonBeanRequest, this);
                break;
            case AUTHSDK:
                VolleyRequestController.getInstance().addToAuthRequestQueueWithoutCache(commonBeanRequest, this);
                break;
            case PAYSDK:
                VolleyRequestController.getInstance().addToRequestQueueWithoutCache(commonBeanRequest, this);
                break;
        }
    }

    /**
     * Error factory: the VolleyError is discarded and null is reported, so the listener learns
     * only that no body arrived, not why.
     */
    private Response.ErrorListener handlerErrorListener(final NetDataListener<String> callbackListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.d("mErrorListener");
                // The null check lets a caller pass no listener and fire the request without any
                // callback.
                if (null != callbackListener) {
                    callbackListener.onUpdate(null);
                }
            }
        };
    }

    /**
     * Success factory: the raw response string is handed on unchanged, and any parsing is left to
     * the listener.
     */
    private Response.Listener<String> getRequestObserver(final NetDataListener<String> callbackListener) {
        return new Response.Listener<String>() {

            @Override
            public void onResponse(String httpResponse) {
                if (null != callbackListener) {
                    callbackListener.onUpdate(httpResponse);
                }
            }
        };
    }
}
