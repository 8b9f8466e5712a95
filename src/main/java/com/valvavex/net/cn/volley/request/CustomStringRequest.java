/*
 * Returns the decoded response body unchanged as a String, and fails on an empty body with an
 * error naming the request URL; both paths call cloudJsonToBean before returning.
 */
package com.valvavex.net.cn.volley.request;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;

public class CustomStringRequest extends AbstractRequest {

    private BaseResponseDispatcher dispatcher;
    private BaseCookieRequestData requestData;

    public CustomStringRequest(BaseCookieRequestData requestData, BaseResponseDispatcher dispatcher) {
        super(requestData, dispatcher);
        // Kept here so parseData can put the request URL into its error message.
        this.requestData = requestData;
    }

    @Override
    protected Response parseData(String s, NetworkResponse response) {
        // TextUtils.isEmpty treats both null and a zero-length body as empty.
        if (TextUtils.isEmpty(s)) {
            Response resp = Response.error(new VolleyError("response error :"+requestData.getRequestUrl()));
            cloudJsonToBean();
            return resp;
        }
        Response response2 = Response.success(s, HttpHeaderParser.parseCacheHeaders(response));
        cloudJsonToBean();
        return response2;
    }
}
