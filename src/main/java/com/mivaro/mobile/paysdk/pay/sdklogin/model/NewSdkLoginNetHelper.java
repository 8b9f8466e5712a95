/*
 * Builds and sends the login-related requests: password or SMS-code login into the cashier,
 * sending a login SMS code, binding an account, a pre-login risk-control check, and registering
 * and validating a slider-puzzle ticket. sendNetRequest maps an integer key to one builder. Each
 * builder writes a JSON string by hand, encrypts it with SdkEncrypt.symEncrypt, URL-encodes the
 * result as UTF-8, and lets SdkEncrypt.getSymMap place it in the form fields. It then queues an
 * uncached POST CashierBeanRequest on the shared Volley controller. Replies reach the caller's
 * listener through getRequestObserver, and failures go to one of the two error listeners defined
 * at the end.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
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
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录-数据处理层
 */
public class NewSdkLoginNetHelper<T> extends SdkNetDataHelperBuilder<T> {

    private static final String TAG = "NewSdkLoginNetHelper";
    /**
     * Copied once, when the class is initialised, so every request uses the base URL that
     * ConfigNetwork held at that moment.
     */
    private static final String sdkServiceUrl = ConfigNetwork.getInstance().sdkServiceUrl;

    @Override
    public void sendNetRequest(Bundle bundle, int key, NetDataListener<CashierBean> listener, Class<T> clazz) {
        // An unknown key hits default and sends nothing, so the listener is never called. Keys
        // 1019 and 1021 share sdkLoginCashier and differ only in the isPasswordLogin flag.
        switch (key) {
            //登陆收银台(使用密码登录)
            case 1019:
                sdkLoginCashier(bundle, true, listener, clazz);
                break;
            //登陆收银台(使用验证码登录)
            case 1021:
                sdkLoginCashier(bundle, false, listener, clazz);
                break;
            //获取手机验证码
            case 1020:
                sdkGetPhoneCode(bundle, listener, clazz);
                break;
            //绑定账号
            case 1022:
                // The bundle is not passed on: the bind request carries no caller data.
                sdkBindAccount(listener, clazz);
                break;
            //风控拦截
            case 1028:
                sdkRiskControl(bundle, listener, clazz);
                break;
            case 1048:
                //短信登录及验证手机号获取验证码
                getSlidingTicket(bundle, listener, clazz);
                break;
            case 1049:
                //短信登录及验证手机号校验验证码
                checkSlidingTicket(bundle, listener, clazz);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendNetRequestWithErrorListener(Bundle bundle, int key, NetDataListener<CashierBean> listener, Response.ErrorListener errorListener, Class<T> clazz) {

    }

    @Override
    public String sendNetRequestWithErrorListenerBySn(Bundle bundle, int key, NetDataListener<CashierBean> listener, Response.ErrorListener errorListener, Class<T> clazz) {
        return null;
    }

    /**
     * 短信登录获取验证许可证
     *
     * @param bundle
     * @param listener
     * @param clazz
     */
    private void getSlidingTicket(Bundle bundle, NetDataListener<CashierBean> listener, Class<T> clazz){
        // The URL ends in "?" with no query string; the encrypted body travels in the
        // nameValuePairs map instead.
        String url = sdkServiceUrl + "sliderPuzzle/register.do" + "?";
        StringBuilder requestBody = new StringBuilder();
        requestBody.append("{");
        // Body shape: {sceneId, valiNo, captchaCode}, taken from bundle strings. Each
        // buildJsonParamByStrObject call yields one field and the separating commas are appended
        // here, so a new field needs its own "," before it.
        requestBody.append(JsonUtils.buildJsonParamByStrObject(bundle.getString("sceneId"), "sceneId"));
        requestBody.append(",");
        requestBody.append(JsonUtils.buildJsonParamByStrObject(bundle.getString("valiNo"), "valiNo"));
        requestBody.append(",");
        requestBody.append(JsonUtils.buildJsonParamByStrObject(bundle.getString("captchaCode"), "captchaCode"));
        requestBody.append("}");
        LogUtils.d(TAG, "getSlidingTicket request param:" + requestBody.toString());
        String reqBody = requestBody.toString();
        HashMap<String, String> nameValuePairs = new HashMap<>();
        CashierBeanRequest request = null;
        try {
            String toStr = URLEncoder.encode(SdkEncrypt.symEncrypt(reqBody), "UTF-8");
            SdkEncrypt.getSymMap(nameValuePairs, toStr);
            request = new CashierBeanRequest(Request.Method.POST, url, nameValuePairs, getRequestObserver(listener, clazz), handlerErrorListener());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 校验验证码
     *
     * @param bundle
     * @param listener
     * @param clazz
     */
    private void checkSlidingTicket(Bundle bundle, NetDataListener<CashierBean> listener, Class<T> clazz) {
        // Same pipeline as getSlidingTicket but against validate.do; the body sends payOrderId and
        // token in place of captchaCode.
        String url = sdkServiceUrl + "sliderPuzzle/validate.do" + "?";
        StringBuilder requestBody = new StringBuilder();
        requestBody.append("{");
        requestBody.append(JsonUtils.buildJsonParamByStrObject(bundle.getString("payOrderId"), "payOrderId"));
        requestBody.append(",");
        requestBody.append(JsonUtils.buildJsonParamByStrObject(bundle.getString("token"), "token"));
        requestBody.append(",");
        requestBody.append(JsonUtils.buildJsonParamByStrObject(bundle.getString("valiNo"), "valiNo"));
        requestBody.append(",");
        requestBody.append(JsonUtils.buildJsonParamByStrObject(bundle.getString("sceneId"), "sceneId"));
        requestBody.append("}");
        LogUtils.d(TAG, "checkSlidingTicket request param:" + requestBody.toString());
        String reqBody = requestBody.toString();
        HashMap<String, String> nameValuePairs = new HashMap<>();
        CashierBeanRequest request = null;
        try {
            String toStr = URLEncoder.encode(SdkEncrypt.symEncrypt(reqBody), "UTF-8");
            SdkEncrypt.getSymMap(nameValuePairs, toStr);
            request = new CashierBeanRequest(Request.Method.POST, url, nameValuePairs,  getRequestObserver(listener, clazz), handlerErrorListener());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 登陆去收银台
     *
     * @param bundle
     * @param isPasswordLogin
     * @param listener
     * @param clazz
     */
    private void sdkLoginCashier(Bundle bundle, boolean isPasswordLogin, NetDataListener<CashierBean> listener, Class<T> clazz) {
        // The body holds deviceInfo, platformType "02", riskCtlInfo and platformInfo, and then
        // authInfo, which is built below.
        String url = sdkServiceUrl + "showNewCashier/loginAndShowNewCashier.do" + "?";
        StringBuilder requestBody = new StringBuilder();
        requestBody.append("{");
        // deviceInfoMap, riskCtlInfoMap and platFormInfoMap are not defined here, so they come
        // from the inherited builder; this method and sdkRiskControl both use them.
        requestBody.append(JsonUtils.buildJsonParamByMapObject(deviceInfoMap(), "deviceInfo"));
        requestBody.append(",");
        requestBody.append(JsonUtils.buildJsonParamByStrObject("02", "platformType"));
        requestBody.append(",");
        requestBody.append(JsonUtils.buildJsonParamByMapObject(riskCtlInfoMap(), "riskCtlInfo"));
        requestBody.append(",");
        requestBody.append(JsonUtils.buildJsonParamByMapObject(platFormInfoMap(bundle), "platformInfo"));
        // authInfo always carries orderInfo, memberID, loginPWD, code and loginType, and the
        // credential not in use is sent as "" rather than left out. Example: an SMS login with
        // code "123456" sends loginPWD "", code "123456" and loginType "1".
        Map<String, Object> authMap = new HashMap<String, Object>();
        authMap.put("orderInfo", "");
        authMap.put("memberID", bundle.getString("memberID"));
        if (isPasswordLogin) {
            authMap.put("loginPWD", bundle.getString("loginPWD"));
            authMap.put("code", "");
            authMap.put("loginType", "0");//0：密码登录
        } else {
            authMap.put("loginPWD", "");
            authMap.put("code", bundle.getString("code"));
            authMap.put("loginType", "1");//1：验证码登录
            //非风控拦截 传该字段
            if(!TextUtils.isEmpty(bundle.getString("smsValidateType"))){
                authMap.put("smsValidateType", bundle.getString("smsValidateType"));
            }
        }
        requestBody.append(",");
        requestBody.append(JsonUtils.buildJsonParamByMapObject(authMap, "authInfo"));
        requestBody.append("}");
        // 请求体含登录密码和验证码，不写入日志
        LogUtils.d(TAG, "sdkLoginCashier request built");

        String reqBody = requestBody.toString();
        HashMap<String, String> nameValuePairs = new HashMap<>();
        CashierBeanRequest request = null;
        try {
            String toStr = URLEncoder.encode(SdkEncrypt.symEncrypt(reqBody), "UTF-8");
            SdkEncrypt.getSymMap(nameValuePairs, toStr);
            request = new CashierBeanRequest(Request.Method.POST, url, nameValuePairs, getRequestObserver(listener, clazz), handlerErrorListener());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 获取验证码
     *
     * @param bundle
     * @param clazz
     */
    private void sdkGetPhoneCode(Bundle bundle, NetDataListener<CashierBean> listener, Class<T> clazz) {
        String url = sdkServiceUrl + "user/sendLoginPhoneCode.do" + "?";
        StringBuilder requestBody = new StringBuilder();
        // This platformInfo holds only builderVersion from KernelConfig, not the fuller
        // platFormInfoMap that the login and risk requests send.
        Map<String, Object> platFormMap = new HashMap<String, Object>();
        platFormMap.put("builderVersion", KernelConfig.BUILDER_VERSION);
        requestBody.append("{");
        requestBody.append(JsonUtils.buildJsonParamByStrObject(bundle.getString("userAlias"), "userAlias"));
        requestBody.append(",");
        requestBody.append(JsonUtils.buildJsonParamByMapObject(platFormMap, "platformInfo"));
        // A present key is sent even if its value is null or "".
        if(bundle.containsKey("smsValidateType")){
            requestBody.append(",");
            requestBody.append(JsonUtils.buildJsonParamByStrObject(bundle.getString("smsValidateType"), "smsValidateType"));
        }
        requestBody.append("}");
        LogUtils.d(TAG, "sdkGetPhoneCode request param:" + requestBody.toString());

        String reqBody = requestBody.toString();
        HashMap<String, String> nameValuePairs = new HashMap<>();
        CashierBeanRequest request = null;
        try {
            String toStr = URLEncoder.encode(SdkEncrypt.symEncrypt(reqBody), "UTF-8");
            SdkEncrypt.getSymMap(nameValuePairs, toStr);
            request = new CashierBeanRequest(Request.Method.POST, url, nameValuePairs, getRequestObserver(listener, clazz), handlerErrorListener());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }


    /**
     * 免密绑定账号
     */
    private void sdkBindAccount(NetDataListener<CashierBean> listener, Class<T> clazz) {
        // No bundle is taken, so the request is always the same.
        String url = sdkServiceUrl + "user/sdkBindEppUserWithoutPwd.do" + "?";
        StringBuilder requestBody = new StringBuilder();
        // The JSON is the empty object "{}", which is still encrypted and sent like any other
        // body.
        requestBody.append("{");

        requestBody.append("}");
        LogUtils.d(TAG, "sdkBindAccount request param:" + requestBody.toString());
        String reqBody = requestBody.toString();
        HashMap<String, String> nameValuePairs = new HashMap<>();
        CashierBeanRequest request = null;
        try {
            String toStr = URLEncoder.encode(SdkEncrypt.symEncrypt(reqBody), "UTF-8");
            SdkEncrypt.getSymMap(nameValuePairs, toStr);
            request = new CashierBeanRequest(Request.Method.POST, url, nameValuePairs, getRequestObserver(listener, clazz), handlerErrorListener());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * 风控拦截
     *
     * @param bundle
     * @param clazz
     */
    private void sdkRiskControl(Bundle bundle, NetDataListener<CashierBean> listener, Class<T> clazz) {
        // The body has the same device, platform-type and platform fields as the login, plus the
        // account name from "eppAccountName" and an optional smsValidateType.
        String url = sdkServiceUrl + "loginRisk/riskControlBeforeLogin.do" + "?";
        StringBuilder requestBody = new StringBuilder();
        requestBody.append("{");
        requestBody.append(JsonUtils.buildJsonParamByMapObject(deviceInfoMap(), "deviceInfo"));
        requestBody.append(",");
        requestBody.append(JsonUtils.buildJsonParamByStrObject("02", "platformType"));
        requestBody.append(",");
        requestBody.append(JsonUtils.buildJsonParamByStrObject(bundle.getString("eppAccountName"), "eppAccountName"));
        requestBody.append(",");
        requestBody.append(JsonUtils.buildJsonParamByStrObject(riskCtlInfoMap(), "riskCtlInfo"));
        requestBody.append(",");
        requestBody.append(JsonUtils.buildJsonParamByMapObject(platFormInfoMap(bundle), "platformInfo"));
        if(bundle.containsKey("smsValidateType")){
            requestBody.append(",");
            requestBody.append(JsonUtils.buildJsonParamByStrObject(bundle.getString("smsValidateType"), "smsValidateType"));
        }
        requestBody.append("}");
        LogUtils.d(TAG, "sdkRiskControl request param:" + requestBody.toString());

        String reqBody = requestBody.toString();
        HashMap<String, String> nameValuePairs = new HashMap<>();
        CashierBeanRequest request = null;
        try {
            String toStr = URLEncoder.encode(SdkEncrypt.symEncrypt(reqBody), "UTF-8");
            SdkEncrypt.getSymMap(nameValuePairs, toStr);
            // This is the only builder that uses handlerCallBackErrorListener, so its network
            // failures also reach the caller's listener.
            request = new CashierBeanRequest(Request.Method.POST, url, nameValuePairs, getRequestObserver(listener, clazz), handlerCallBackErrorListener(listener));
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    //Error监听，非登录失效错误回调给listener
    private Response.ErrorListener handlerCallBackErrorListener(final NetDataListener<CashierBean> listener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Despite its name, this flag also decides whether the listener is called; it is
                // false only for NeedLogonError.
                boolean isShowToast = true;
                if (volleyError instanceof NeedLogonError) {
                    LogUtils.d(TAG, "NeedLogonError:" + volleyError.getMessage());
                    isShowToast = false;
                } else {
                    ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError));
                }
                if (null != listener && isShowToast) {
                    CashierBean bean = new CashierBean();
                    bean.setError(volleyError);
                    listener.onUpdate(bean);
                }
            }
        };
    }

    //Error监听
    private Response.ErrorListener handlerErrorListener() {
        // Always dismisses the shared ProgressView first, then shows a toast for every error
        // except NeedLogonError. It has no reference to the caller's NetDataListener, so callers
        // of these builders learn of the failure only through the UI.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressView.getInstance().dismissProgress();
                if (volleyError instanceof NeedLogonError) {
                    LogUtils.d(TAG, "NeedLogonError:" + volleyError.getMessage());
                } else {
                    ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError));
                }
            }
        };
    }

}
