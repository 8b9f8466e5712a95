package com.mivaro.mobile.paysdk.kernel.trustlogin.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表单请求，应答体原样作为字符串交给监听
 */
public class CommonBeanRequest extends Request<String> {

    private final Response.Listener<String> mListener;

    private final Map<String, String> mParams = new HashMap<>();

    private boolean formRequest;

    public CommonBeanRequest(int method, String url, Map<String, String> params, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        if (params != null) {
            mParams.putAll(params);
        }
    }

    public CommonBeanRequest(String url, List<NameValuePair> list, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        if (list != null) {
            for (NameValuePair pair : list) {
                mParams.put(pair.getName(), pair.getValue());
            }
        }
    }

    /**
     * 以 application/x-www-form-urlencoded 提交
     */
    public void setFormRequest(boolean formRequest) {
        this.formRequest = formRequest;
    }

    @Override
    public String getBodyContentType() {
        if (formRequest) {
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }
        return super.getBodyContentType();
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
