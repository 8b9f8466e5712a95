/*
 * Sends a JSON body and parses the reply into the request data's class. The body text is fixed
 * once in the constructor, and Volley reads it through getBody, with getPostBody delegating there.
 * parseData uses the same class-name dispatch as the Gson request, checking JSONObject before
 * String, and calls cloudJsonToBean on every return path.
 */
package com.valvavex.net.cn.volley.request;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.valvavex.net.cn.common.CommonConstants;
import com.valvavex.net.cn.utils.RegexUtils;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomJsonRequest<T> extends AbstractRequest<T> {

    /**
     * Computed once and final, so edits made to the request data's params after construction do
     * not change what is sent.
     */
    private final String mRequestBody;

    public CustomJsonRequest(BaseCookieRequestData requestData, BaseResponseDispatcher dispatcher){
        super(requestData, dispatcher);
        // A non-empty parameter map, serialised by Gson, takes precedence; the prepared post JSON
        // is used only when the map is null or empty, and if that is null too there is no body.
        if (requestData.getRequestParams() != null && !requestData.getRequestParams().isEmpty()) {
            mRequestBody = mGson.toJson(requestData.getRequestParams());
        }else{
            mRequestBody = requestData.getRequestPostJson();
        }
    }

    @Override
    protected Response parseData(String jsonString, NetworkResponse response) {
        Class<T> clazz = requestData.getRequestClass();
        if (clazz == null) {
            Response<T> resp = Response.error(new VolleyError("Class can not be empty in the same time"));
            cloudJsonToBean();
            return resp;
        }
        if ("org.json.JSONObject".equals(clazz.getName())) {
            try {
                Response resp = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                cloudJsonToBean();
                return resp;
            } catch (JSONException e) {
                // Parse failures are reported with the class's simple name and scrubbed message,
                // then returned as an error carrying the request URL.
                String message = getCloudyTraceInfo(jsonString,e);
                if(!TextUtils.isEmpty(message)){
                    CloudytraceStatisticsProcessor.setCustomData("error", clazz.getSimpleName(), RegexUtils.replaceAllSecretData(message), false, true);
                }
                Response<T> resp = Response.error(new VolleyError(requestData.getRequestUrl() + ": " + e.getMessage()));
                cloudJsonToBean();
                return resp;
            }
        }else if ("java.lang.String".equals(clazz.getName())) {
            Response resp = Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            cloudJsonToBean();
            return resp;
        }
        Response<T> resp = Response.success(mGson.fromJson(jsonString, clazz), HttpHeaderParser.parseCacheHeaders(response));
        cloudJsonToBean();
        return resp;
    }

    @Override
    public byte[] getPostBody() {
        return getBody();
    }

    @Override
    public String getBodyContentType() {
        return CommonConstants.PROTOCOL_CONTENT_TYPE;
    }


    @Override
    public byte[] getBody() {
        // The body is encoded as UTF-8; with no body text the method returns null instead of an
        // empty array.
        try {
            return mRequestBody== null ? null : mRequestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            // UTF-8 is a charset every Java platform must support, so this path is not expected to
            // run; it logs and sends no body.
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    mRequestBody, "utf-8");
            return null;
        }
    }
}
