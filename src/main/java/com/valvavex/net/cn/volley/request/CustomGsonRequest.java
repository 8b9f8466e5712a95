/*
 * Parses a Volley response body into the type named by the request data's class: the raw string,
 * an org.json JSONObject, or a Gson-mapped object. AbstractRequest supplies the decoded body and
 * the shared mGson and requestData, and every return path calls cloudJsonToBean after building its
 * Response and before returning it.
 */
package com.valvavex.net.cn.volley.request;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.valvavex.net.cn.utils.RegexUtils;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomGsonRequest<T> extends AbstractRequest<T> {

    public CustomGsonRequest(BaseCookieRequestData requestData, BaseResponseDispatcher dispatcher) {
        super(requestData, dispatcher);
    }

    @Override
    protected Response<T> parseData(String jsonString, NetworkResponse response) {
        // A null class matches none of the branches, so it is turned into an error Response
        // instead of a success.
        Class<T> clazz = requestData.getRequestClass();
        if (clazz == null) {
            Response<T> resp = Response.error(new VolleyError("Class can not be empty in the same time"));
            cloudJsonToBean();
            return resp;
        }
        // Classes are compared by fully qualified name, so only java.lang.String takes this branch
        // and gets the body untouched.
        if ("java.lang.String".equals(clazz.getName())) {
            Response resp = Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            cloudJsonToBean();
            return resp;
        }else if ("org.json.JSONObject".equals(clazz.getName())) {
            try {
                Response resp = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                cloudJsonToBean();
                return resp;
            } catch (JSONException e) {
                String message = getCloudyTraceInfo(jsonString,e);
                if(!TextUtils.isEmpty(message)){
                    CloudytraceStatisticsProcessor.setCustomData("error", clazz.getSimpleName(), RegexUtils.replaceAllSecretData(message), false, true);
                }
                Response<T> resp = Response.error(new VolleyError(requestData.getRequestUrl() + ": " + e.getMessage()));
                cloudJsonToBean();
                return resp;
            }
        }

        // Any other class is mapped by Gson, with the cache entry taken from the response headers
        // as in the other success paths.
        Response<T> resp = Response.success(mGson.fromJson(jsonString, clazz), HttpHeaderParser.parseCacheHeaders(response));
        cloudJsonToBean();
        return resp;
    }
}
