/*
 * Builds and queues three encrypted form requests for activation: sending an SMS code, checking
 * that code, and completing user info with a pay password. Each public send method turns its
 * parameters into JSON with fastjson, encrypts the string through SdkEncrypt and queues a
 * CashierBeanRequest to a path under the configured SDK service URL. Success goes to a fixed
 * Volley listener field, which forwards the CashierBean to whatever NetDataListener the caller
 * registered through the matching setter. Failure goes through a shared error handler that closes
 * the progress view and shows a toast.
 */
package com.mivaro.mobile.paysdk.pay.activation.net;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.config.ConfigNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivationNetHelper extends NetDataHelper {
    /**
     * Caller callbacks, one per request kind; any of them may be null, in which case the matching
     * success response is dropped without notice.
     */
    private NetDataListener<CashierBean> smsListener;
    private NetDataListener<CashierBean> smsValidateListener;
    private NetDataListener<CashierBean> payPasswordListener;

    /**
     * Can be called before or after a send, because the Volley listener reads this field only when
     * the response arrives.
     */
    public void setSMSCodeListener(NetDataListener<CashierBean> listener) {
        this.smsListener = listener;
    }

    public void setValidateSMSCodeListener(NetDataListener<CashierBean> listener) {
        this.smsValidateListener = listener;
    }

    public void setPayPasswordListener(NetDataListener<CashierBean> listener) {
        this.payPasswordListener = listener;
    }

    // 发送短信验证码
    public void sendSMSCodeRequest(String mobilenumNum) {
        // The body before encryption is a one-key JSON object of the form {"mobilenum":<the given
        // number>}.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobilenum", mobilenumNum);
        String json = JSON.toJSONString(map);
        LogUtils.d(json);

        List<NameValuePair> list = new ArrayList<NameValuePair>();
        String signStr = SdkEncrypt.symEncrypt(json);
        list.add(new BasicNameValuePair("data", signStr));
        // The server is told which cipher protects "data": SM4 only when the symmetric-algorithm
        // switch is on and PayKernelApplication.isEpa() is also true; every other combination
        // sends AES.
        if (PaySwitchUtil.isSymmetrySecretAlgorithm() && PayKernelApplication.isEpa()) {
            list.add(new BasicNameValuePair("symmetryDecryptType", "SM4"));
        } else {
            list.add(new BasicNameValuePair("symmetryDecryptType", "AES"));
        }

        StringBuffer urlSb = new StringBuffer(ConfigNetwork.getInstance().sdkServiceUrl);
        urlSb.append("user/sendPhoneValidateCode.do");
        // The success listener is a field rather than a new object, so every SMS-code response
        // reaches the same forwarding code, while a fresh error listener is built for each
        // request.
        CashierBeanRequest request = new CashierBeanRequest(urlSb.toString(), list, mSMSListener, handlerErrorListener());
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * Field initialisers like this one run during construction, so the listener already exists
     * before any send method can pass it to a request.
     */
    private Response.Listener<CashierBean> mSMSListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean response) {
            if (smsListener != null) {
                smsListener.onUpdate(response);
            }
        }
    };

    // 验证短信
    public void sendValidateSmsRequest(String phone, String smsCode) {
        // Unlike the SMS-code request, the keys here are phoneNo and smsCode, and the JSON is not
        // logged.
        Map<String, String> map = new HashMap<String, String>();
        map.put("phoneNo", phone);
        map.put("smsCode", smsCode);
        String json = JSON.toJSONString(map);

        List<NameValuePair> list = new ArrayList<NameValuePair>();
        String signStr = SdkEncrypt.symEncrypt(json);
        list.add(new BasicNameValuePair("data", signStr));
        if (PaySwitchUtil.isSymmetrySecretAlgorithm() && PayKernelApplication.isEpa()) {
            list.add(new BasicNameValuePair("symmetryDecryptType", "SM4"));
        } else {
            list.add(new BasicNameValuePair("symmetryDecryptType", "AES"));
        }

        StringBuffer urlSb = new StringBuffer(ConfigNetwork.getInstance().sdkServiceUrl);
        urlSb.append("user/validateBindPhoneCode.do");
        CashierBeanRequest request = new CashierBeanRequest(urlSb.toString(), list, mValidateSMSListener, handlerErrorListener());
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    private Response.Listener<CashierBean> mValidateSMSListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean response) {
            if (smsValidateListener != null) {
                smsValidateListener.onUpdate(response);
            }
        }
    };

    // 设置支付密码
    public void completeUserInfo(Map<String, Object> paramsMap) {
        // paramsMap is serialised as given, so its keys and values reach the server unchanged
        // inside the encrypted payload.
        String json = JSON.toJSONString(paramsMap);

        HashMap<String, String> params = new HashMap<String, String>();
        String signStr = SdkEncrypt.symEncrypt(json);
        // getSymMap fills params from the encrypted string, instead of building the form pairs by
        // hand as the other two requests do.
        SdkEncrypt.getSymMap(params, signStr);

        StringBuffer urlSb = new StringBuffer(ConfigNetwork.getInstance().sdkServiceUrl);
        urlSb.append("user/sdkCompleteUserInfo.do");
        // This is the only request in the class that names POST explicitly and passes a String map
        // rather than a NameValuePair list.
        CashierBeanRequest request = new CashierBeanRequest(Request.Method.POST, urlSb.toString(), params, mcompleteUserInfoListener, handlerErrorListener());
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    private Response.Listener<CashierBean> mcompleteUserInfoListener = new Response.Listener<CashierBean>() {
        @Override
        public void onResponse(CashierBean response) {
            if (payPasswordListener != null) {
                payPasswordListener.onUpdate(response);
            }
        }
    };


    /**
     * Shared by all three requests; it never calls the caller's NetDataListener, so a caller
     * learns of a failure only through the closed progress view and the toast.
     */
    private Response.ErrorListener handlerErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressView.getInstance().dismissProgress();
                // NeedLogonError gets no toast; VolleyErrorHelper turns every other VolleyError
                // into message text.
                if (!(volleyError instanceof NeedLogonError)) {
                    ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError));
                }
            }
        };
    }
}
