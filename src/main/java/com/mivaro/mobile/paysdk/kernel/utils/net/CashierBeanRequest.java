package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;

import org.apache.http.NameValuePair;
import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收银台表单请求：应答 {"responseCode","responseMsg","responseData":{...}} 解析为 CashierBean，
 * jsonObject 为 responseData（没有时为整个应答）；responseCode 5015 表示需要登录
 */
public class CashierBeanRequest extends Request<CashierBean> {

    private static final String NEED_LOGON = "5015";

    private final Response.Listener<CashierBean> mListener;

    private final Map<String, String> mParams = new HashMap<>();

    public CashierBeanRequest(int method, String url, Map params, Response.Listener<CashierBean> listener,
                              Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        if (params != null) {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                mParams.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
            }
        }
    }

    public CashierBeanRequest(String url, List<NameValuePair> list, Response.Listener<CashierBean> listener,
                              Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        if (list != null) {
            for (NameValuePair pair : list) {
                mParams.put(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
            }
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (PayKernelApplication.getCookies() != null) {
            StringBuilder sb = new StringBuilder();
            for (Cookie cookie : PayKernelApplication.getCookies().getCookies()) {
                if (sb.length() > 0) {
                    sb.append("; ");
                }
                sb.append(cookie.getName()).append('=').append(cookie.getValue());
            }
            if (sb.length() > 0) {
                headers.put("Cookie", sb.toString());
            }
        }
        return headers;
    }

    @Override
    protected Response<CashierBean> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            LogUtils.i("volley", "response:" + body);
            JSONObject json = new JSONObject(body);
            CashierBean bean = new CashierBean();
            bean.setResponseCode(json.optString("responseCode"));
            bean.setResponseMsg(json.optString("responseMsg"));
            bean.setErrorHelpLink(json.optString("errorHelpLink"));
            JSONObject data = json.optJSONObject("responseData");
            bean.setJsonObject(data != null ? data : json);
            if (NEED_LOGON.equals(bean.getResponseCode())) {
                return Response.error(new NeedLogonError(bean.getResponseMsg()));
            }
            return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(CashierBean response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
