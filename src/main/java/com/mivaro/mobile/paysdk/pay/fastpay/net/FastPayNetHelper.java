/*
 * Builds, encrypts and queues the quick-pay network requests. sendNetRequest maps a numeric form
 * tag to one of six private builders. Each builder hand-assembles a JSON string from JsonUtils
 * fragments. It then encrypts the string either symmetrically through SdkEncrypt or with a public
 * key through PaySdkInitCoder. The cipher is placed in a form map and posted to an endpoint under
 * sdkServiceUrl through VolleyRequestController without cache. Successful responses reach the UI
 * listener through getRequestObserver. Failures go to handlerErrorListener or a caller-supplied
 * error listener.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.net;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.JsonUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PaySdkInitCoder;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FastPayNetHelper<T> extends SdkNetDataHelperBuilder<T> {
    public static final String TAG = "FastPayNetHelper";
    /**
     * Read once when the class loads. Only sendNetRequestWithErrorListenerBySn's return value and
     * smsSendNetRequest use it; the other builders read ConfigNetwork.getInstance().sdkServiceUrl
     * afresh on each call.
     */
    private static final String sdkServiceUrl = ConfigNetwork.getInstance().sdkServiceUrl;

    @Override
    public void sendNetRequest(Bundle arguments, int formTag, NetDataListener<CashierBean> uiListener, Class<T> formClass) {
        // Tag to endpoint: 1026 and 1029 go to openAndPay.do, 1027 to query.do, 1036 to
        // openSingleClickPay.do, 1050 to closeSingleClickPay.do and 1030 to sendSms.do. Any other
        // tag sends nothing, and the listener is never called.
        switch (formTag) {
            case 1026:
                paymentNetRequest(arguments, uiListener, formClass);
                break;
            case 1027:
                queryFastPayStatusNetRequest(arguments, uiListener, formClass);
                break;
            case 1036:
                openFastPayNetRequest(arguments, uiListener, formClass);
                break;
            case 1050:
                uploadFastPayStatusNetRequest(arguments, uiListener, formClass);
                break;
            case 1029:
                paymentSmsNetRequest(arguments, uiListener, formClass);
                break;
            case 1030:
                smsSendNetRequest(arguments, uiListener, formClass);
                break;

        }
    }

    @Override
    public String sendNetRequestWithErrorListenerBySn(Bundle arguments, int formTag, NetDataListener<CashierBean> uiListener, Response.ErrorListener errorListener, Class<T> formClass) {

        // The value returned is this base URL, not the full showNewCashier endpoint the request is
        // actually posted to.
        String requestUrl = sdkServiceUrl;
        StringBuilder param = new StringBuilder();
        Map<String, Object> authInfoMap = new HashMap<String, Object>();

        param.append("{");
        // Only the first key found among merchantOrderIds, payOrderId and businessType decides
        // authInfo. For example, with businessType "2" and no order ids, authInfo goes out as an
        // empty map. With none of the three keys present, orderInfo is used.
        if (arguments.containsKey("merchantOrderIds")) {
            authInfoMap.put("merchantOrderIds", arguments.getStringArray("merchantOrderIds"));
        } else if (arguments.containsKey("payOrderId")) {
            authInfoMap.put("payOrderId", arguments.getString("payOrderId"));
        } else if (arguments.containsKey("businessType")) {
            if ("1".equals(arguments.getString("businessType"))) {
                authInfoMap.put("orderInfo", arguments.getString("orderInfo"));
            }
        } else {
            authInfoMap.put("orderInfo", arguments.getString("orderInfo"));
        }
        // lastShowCashierSerialNo is added only when SNPay holds a non-empty value; the trailing
        // comma keeps the object well formed because authInfo always follows.
        if (!TextUtils.isEmpty(SNPay.getInstance().lastShowCashierSerialNo)) {
            param.append(JsonUtils.buildJsonParamByStrObject(SNPay.getInstance().lastShowCashierSerialNo, "lastShowCashierSerialNo"));
            param.append(",");
        }
        param.append(JsonUtils.buildJsonParamByMapObject(authInfoMap, "authInfo"));
        param.append(",");
        //处理设备信息
        param.append(JsonUtils.buildJsonParamByMapObject(deviceInfoMap(),
                "deviceInfo"));
        param.append(",");
        //处理风险信息
        param.append(JsonUtils.buildJsonParamByMapObject(riskCtlInfoMap(),
                "riskCtlInfo"));
        param.append(",");
        param.append(JsonUtils.buildJsonParamByStrObject("02", "platformType"));
        param.append(",");
        //处理平台信息
        param.append(JsonUtils.buildJsonParamByMapObject(platFormInfoMap(arguments),
                "platformInfo"));
        param.append(",");
        // A new random clientKey is generated for each request and is always the last field, so no
        // comma follows it.
        param.append(JsonUtils.buildJsonParamByStrObject(SdkEncrypt.createRandomPass(), "clientKey"));
        param.append("}");
        LogUtils.d(TAG, "sendNetRequestWithErrorListenerBySn request param built");
        // 待加密的report
        String source = param.toString();
        Map<String, String> map = new HashMap<String, String>();
        CashierBeanRequest request = null;
        try {
            // This request uses public-key encryption, like the status query; the cipher goes into
            // the map without URL encoding.
            String signValue = PaySdkInitCoder
                    .encryptByPublicKey(source);
            PaySdkInitCoder.getAsymMap(map, signValue);
            request = new CashierBeanRequest(Request.Method.POST, ConfigNetwork.getInstance().sdkServiceUrl
                    + "showNewCashier/sdkShowUnitCashier.do?", map, getRequestObserver(uiListener, formClass),
                    errorListener);
        } catch (final Exception e) {
            // If encryption or construction throws, the exception is only logged, request stays
            // null, and that null value is what gets queued below; no listener is told.
            LogUtils.e(e.getMessage());
        }
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(
                request, this);
        return requestUrl;
    }

    /**
     * 请求参数：快捷支付序列号，订单号，支付类型，密码，加密密码key
     *
     * @param arguments
     * @param uiListener
     * @param formClass
     */
    private void paymentNetRequest(Bundle arguments, NetDataListener<CashierBean> uiListener, Class<T> formClass) {
        StringBuilder param = new StringBuilder();
        Map<String, Object> authInfoMap = new HashMap<String, Object>();
        param.append("{");

        // scpUniqueId and payOrderId sit at the top level of the payload; everything about how the
        // user authenticates goes into authInfo.
        param.append(JsonUtils.buildJsonParamByStrObject(arguments.getString("scpUniqueId"), "scpUniqueId"));
        param.append(",");
        param.append(JsonUtils.buildJsonParamByStrObject(arguments.getString("payOrderId"), "payOrderId"));
        param.append(",");
        // Sent on every pay request, whether or not a password is present.
        authInfoMap.put("supportSecurityKeyboard", PaySwitchUtil.getSupportSecurityKeyboard());
        if (arguments.containsKey("payPwd")) {
            authInfoMap.put("payPwd", arguments.getString("payPwd"));
        }
        if (arguments.containsKey("pwdType")) {
            authInfoMap.put("pwdType", arguments.getString("pwdType"));
        }
        // Having an ifaaMessage also flags needUpdateAuthData as true.
        if (arguments.containsKey("ifaaMessage")) {
            authInfoMap.put("ifaaMessage", arguments.getString("ifaaMessage"));
            authInfoMap.put("needUpdateAuthData", true);
        }
        // These fields are added only when IFAA type 1 is supported on the device. Each request
        // gets a fresh random UUID as ifaaOutBizNo, and authType is fixed at "1".
        if (IfaaSdkHelper.isSupported(1)){
            authInfoMap.put("ifaaDeviceId",IfaaSdkHelper.getIfaaDeviceIdByType(1));
            authInfoMap.put("ifaaOutBizNo", UUID.randomUUID().toString());
            authInfoMap.put("ifaaVersion",KernelConfig.IFAA_VERSION);
            authInfoMap.put("authType","1");
        }
        // Added only when an algorithm is configured and pwdType is exactly "1"; if pwdType is
        // absent, getString returns null and the equals check fails.
        if (!TextUtils.isEmpty(PaySwitchUtil.encryptAlgorithm) &&
                "1".equals((arguments.getString("pwdType")))) {
            authInfoMap.put("encryptAlgorithm", PaySwitchUtil.encryptAlgorithm);
        }
        authInfoMap.put("singleClickPaySerialNo", arguments.getString("singleClickPaySerialNo"));
        param.append(JsonUtils.buildJsonParamByMapObject(authInfoMap, "authInfo"));
        param.append(",");
        //处理设备信息
        param.append(JsonUtils.buildJsonParamByMapObject(deviceInfoMap(),
                "deviceInfo"));
        param.append(",");
        //处理风险信息
        param.append(JsonUtils.buildJsonParamByMapObject(riskCtlInfoMap(),
                "riskCtlInfo"));
        param.append(",");
        param.append(JsonUtils.buildJsonParamByStrObject("02", "platformType"));
        param.append(",");
        //处理平台信息
        param.append(JsonUtils.buildJsonParamByMapObject(platFormInfoMap(arguments),
                "platformInfo"));
        param.append(",");
        param.append(JsonUtils.buildJsonParamByStrObject(SdkEncrypt.createRandomPass(), "clientKey"));
        param.append("}");
        LogUtils.d(TAG, "paymentNetRequest request param built");
        // 待加密的report
        String source = param.toString();
        Map<String, String> map = new HashMap<String, String>();
        CashierBeanRequest request = null;
        try {
            String signValue = SdkEncrypt.symEncrypt(source);
            // The symmetric cipher is URL-encoded as UTF-8 before going into the map.
            SdkEncrypt.getSymMap(map, URLEncoder.encode(signValue, "UTF-8"));

            // Same endpoint as paymentSmsNetRequest; the two differ only in what authInfo carries.
            request = new CashierBeanRequest(Request.Method.POST, ConfigNetwork.getInstance().sdkServiceUrl
                    + "singleClickPay/openAndPay.do?", map,
                    getRequestObserver(uiListener, formClass),
                    handlerErrorListener(uiListener));
        } catch (final Exception e) {
            LogUtils.e(e.getMessage());
        }
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(
                request, this);
    }

    /**
     * 请求参数：快捷支付序列号，订单号，支付验证方式，短信验证码，加密密码key
     *
     * @param arguments
     * @param uiListener
     * @param formClass
     */
    private void paymentSmsNetRequest(Bundle arguments, NetDataListener<CashierBean> uiListener, Class<T> formClass) {
        StringBuilder param = new StringBuilder();
        Map<String, Object> authInfoMap = new HashMap<String, Object>();

        param.append("{");
        param.append(JsonUtils.buildJsonParamByStrObject(arguments.getString("scpUniqueId"), "scpUniqueId"));
        param.append(",");
        param.append(JsonUtils.buildJsonParamByStrObject(arguments.getString("payOrderId"), "payOrderId"));
        param.append(",");

        // These six SMS fields are put unconditionally, so any of them missing from the bundle is
        // sent as a null value.
        authInfoMap.put("singleClickPaySerialNo", arguments.getString("singleClickPaySerialNo"));
        authInfoMap.put("smsType", arguments.getString("smsType"));
        authInfoMap.put("smsCode", arguments.getString("smsCode"));
        authInfoMap.put("signature", arguments.getString("signature"));
        authInfoMap.put("signTime", arguments.getString("signTime"));
        authInfoMap.put("uuidStr", arguments.getString("uuidStr"));
        // smsValidateType is sent only when the caller supplied it.
        if (arguments.containsKey("smsValidateType")) {
            authInfoMap.put("smsValidateType", arguments.getString("smsValidateType"));
        }
        param.append(JsonUtils.buildJsonParamByMapObject(authInfoMap, "authInfo"));
        param.append(",");
        //处理设备信息
        param.append(JsonUtils.buildJsonParamByMapObject(deviceInfoMap(),
                "deviceInfo"));
        param.append(",");
        //处理风险信息
        param.append(JsonUtils.buildJsonParamByMapObject(riskCtlInfoMap(),
                "riskCtlInfo"));
        param.append(",");
        param.append(JsonUtils.buildJsonParamByStrObject("02", "platformType"));
        param.append(",");
        //处理平台信息
        param.append(JsonUtils.buildJsonParamByMapObject(platFormInfoMap(arguments),
                "platformInfo"));
        param.append(",");
        param.append(JsonUtils.buildJsonParamByStrObject(SdkEncrypt.createRandomPass(), "clientKey"));
        param.append("}");
        LogUtils.i(TAG, "paymentSmsNetRequest request param built");
        // 待加密的report
        String source = param.toString();
        Map<String, String> map = new HashMap<String, String>();
        CashierBeanRequest request = null;
        try {
            String signValue = SdkEncrypt.symEncrypt(source);
            SdkEncrypt.getSymMap(map, URLEncoder.encode(signValue, "UTF-8"));

            request = new CashierBeanRequest(Request.Method.POST, ConfigNetwork.getInstance().sdkServiceUrl
                    + "singleClickPay/openAndPay.do?", map,
                    getRequestObserver(uiListener, formClass),
                    handlerErrorListener(uiListener));
        } catch (final Exception e) {
            LogUtils.e(e.getMessage());
        }
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(
                request, this);
    }

    /**
     * 短信发送
     *
     * @param arguments
     * @param uiListener
     * @param formClass
     */
    private void smsSendNetRequest(Bundle arguments, NetDataListener<CashierBean> uiListener, Class<T> formClass) {
        StringBuilder param = new StringBuilder();

        param.append("{");
        // The payload holds only smsType: no device, risk or platform info and no clientKey.
        param.append(JsonUtils.buildJsonParamByStrObject(arguments.getString("smsType"), "smsType"));
        param.append("}");
        LogUtils.d(TAG, "smsSendNetRequest request param:" + param.toString());
        // 待加密的report
        String source = param.toString();
        Map<String, String> map = new HashMap<String, String>();
        CashierBeanRequest request = null;
        try {
            String signValue = SdkEncrypt.symEncrypt(source);
            // Unlike the other symmetric builders, this cipher is not URL-encoded before going
            // into the map.
            SdkEncrypt.getSymMap(map, signValue);
            // Built from the cached static sdkServiceUrl rather than reading ConfigNetwork afresh.
            request = new CashierBeanRequest(Request.Method.POST, sdkServiceUrl
                    + "singleClickPay/sendSms.do?", map, getRequestObserver(uiListener, formClass),
                    handlerErrorListener(uiListener));
        } catch (final Exception e) {
            LogUtils.e(e.getMessage());
        }
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(
                request, this);
    }

    private void queryFastPayStatusNetRequest(Bundle arguments, NetDataListener<CashierBean> uiListener, Class<T> formClass) {
        StringBuilder param = new StringBuilder();
        Map<String, Object> authInfoMap = new HashMap<String, Object>();
        param.append("{");

        authInfoMap.put("querySingleClickPayInfo", arguments.getString("querySingleClickPayInfo"));
        param.append(JsonUtils.buildJsonParamByMapObject(authInfoMap, "authInfo"));
        param.append(",");
        //处理设备信息
        param.append(JsonUtils.buildJsonParamByMapObject(deviceInfoNoImeiMap(),
                "deviceInfo"));
        param.append(",");
        //处理风险信息
        param.append(JsonUtils.buildJsonParamByMapObject(riskCtlInfoNoImeiMap(),
                "riskCtlInfo"));
        param.append(",");
        param.append(JsonUtils.buildJsonParamByStrObject("02", "platformType"));
        param.append(",");
        //处理平台信息
        param.append(JsonUtils.buildJsonParamByMapObject(platFormInfoMap(arguments),
                "platformInfo"));
        param.append(",");
        // builderVersion is sent only in this status query.
        param.append(JsonUtils.buildJsonParamByStrObject(KernelConfig.BUILDER_VERSION, "builderVersion"));
        param.append(",");
        param.append(JsonUtils.buildJsonParamByStrObject(SdkEncrypt.createRandomPass(), "clientKey"));
        param.append("}");
        LogUtils.d(TAG, "queryFastPayStatusNetRequest request param built");
        // 待加密的report
        String source = param.toString();
        Map<String, String> map = new HashMap<String, String>();
        CashierBeanRequest request = null;
        try {
            // Public-key encryption, as in sendNetRequestWithErrorListenerBySn, and the cipher is
            // not URL-encoded.
            String signValue = PaySdkInitCoder.encryptByPublicKey(source);
            PaySdkInitCoder.getAsymMap(map, signValue);
            request = new CashierBeanRequest(Request.Method.POST, ConfigNetwork.getInstance().sdkServiceUrl
                    + "singleClickPay/query.do?", map, getRequestObserver(uiListener, formClass),
                    handlerErrorListener(uiListener));
        } catch (final Exception e) {
            LogUtils.e(e.getMessage());
        }
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(
                request, this);
    }

    private void openFastPayNetRequest(Bundle arguments, NetDataListener<CashierBean> uiListener, Class<T> formClass) {
        StringBuilder param = new StringBuilder();

        param.append("{");
        // The open request carries payOrderId, risk, platform info and clientKey, but no authInfo
        // or deviceInfo.
        param.append(JsonUtils.buildJsonParamByStrObject(arguments.getString("payOrderId"), "payOrderId"));
        param.append(",");
        param.append(JsonUtils.buildJsonParamByMapObject(riskCtlInfoMap(),
                "riskCtlInfo"));
        param.append(",");
        param.append(JsonUtils.buildJsonParamByStrObject("02", "platformType"));
        param.append(",");
        //处理平台信息
        param.append(JsonUtils.buildJsonParamByMapObject(platFormInfoMap(arguments),
                "platformInfo"));
        param.append(",");
        param.append(JsonUtils.buildJsonParamByStrObject(SdkEncrypt.createRandomPass(), "clientKey"));
        param.append("}");
        LogUtils.d(TAG, "openFastPayNetRequest request param built");
        // 待加密的report
        String source = param.toString();
        Map<String, String> map = new HashMap<String, String>();
        CashierBeanRequest request = null;
        try {
            String signValue = SdkEncrypt.symEncrypt(source);
            SdkEncrypt.getSymMap(map, URLEncoder.encode(signValue, "UTF-8"));

            request = new CashierBeanRequest(Request.Method.POST, ConfigNetwork.getInstance().sdkServiceUrl
                    + "singleClickPay/openSingleClickPay.do?", map, getRequestObserver(uiListener, formClass),
                    handlerErrorListener(uiListener));
        } catch (final Exception e) {
            LogUtils.e(e.getMessage());
        }
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(
                request, this);
    }

    private void uploadFastPayStatusNetRequest(Bundle arguments, NetDataListener<CashierBean> uiListener, Class<T> formClass) {
        StringBuilder param = new StringBuilder();

        param.append("{");
        // The close request sends only payOrderId and platformType.
        param.append(JsonUtils.buildJsonParamByStrObject(arguments.getString("payOrderId"), "payOrderId"));
        param.append(",");
        param.append(JsonUtils.buildJsonParamByStrObject("02", "platformType"));
        param.append("}");
        LogUtils.d(TAG, "uploadFastPayStatusNetRequest request param:" + param.toString());
        // 待加密的report
        String source = param.toString();
        Map<String, String> map = new HashMap<String, String>();
        CashierBeanRequest request = null;
        try {
            String signValue = SdkEncrypt.symEncrypt(source);
            SdkEncrypt.getSymMap(map, URLEncoder.encode(signValue, "UTF-8"));

            request = new CashierBeanRequest(Request.Method.POST, ConfigNetwork.getInstance().sdkServiceUrl
                    + "singleClickPay/closeSingleClickPay.do?", map, getRequestObserver(null, formClass),
                    handlerErrorListener(null));
        } catch (final Exception e) {
            LogUtils.e(e.getMessage());
        }
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(
                request, this);
    }

    /**
     * 错误监听
     *
     * @param uiListener
     * @return
     */
    private Response.ErrorListener handlerErrorListener(NetDataListener<CashierBean> uiListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.d("mErrorListener");
                // A NeedLogonError is only logged: no toast and no error bean.
                if (error instanceof NeedLogonError) {
                    LogUtils.d(TAG, "NeedLogonError:" + error.getMessage());
                } else {
                    // Other errors show a toast with VolleyErrorHelper's message. When a listener
                    // is present, they also reach it as a CashierBean whose error field is set.
                    ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
                }
                if (null != uiListener && !(error instanceof NeedLogonError)) {
                    CashierBean errorBean = new CashierBean();
                    errorBean.setError(error);
                    uiListener.onUpdate(errorBean);
                }
            }
        };
    }

    /**
     * Empty override; calling it sends no request and never calls either listener.
     */
    @Override
    public void sendNetRequestWithErrorListener(Bundle arguments, int formtag, NetDataListener<CashierBean> uiListener, Response.ErrorListener errorListener, Class<T> formClass) {

    }


}
