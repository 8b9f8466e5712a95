/*
 * Concrete request whose parseData picks the result type from the class stored in the request
 * data. A String class returns the unwrapped text, JSONArray parses it into an array, and any
 * other class is filled by Gson. Each branch calls cloudJsonToBean before returning, so that the
 * timing is closed. A JSONArray parse failure is logged with its stack trace and turned into an
 * error.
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

import org.json.JSONArray;
import org.json.JSONException;

/**
 * <p/>
 * 此Volley请求的类用来解析网络异步返回的数据，<br>会将网络传回来的JSON数据转成相应的实例对象，返回给Activity进行访问<br>
 */
public class CustomArrayRequest extends AbstractRequest {
    /**
     * 构造方法，根据请求数据、响应处理类初始化父类
     *
     * @param request    包含了请求链接、请求方式
     * @param dispatcher 回调处理函数
     */
    public CustomArrayRequest(BaseCookieRequestData request, BaseResponseDispatcher dispatcher) {
        super(request, dispatcher);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response parseData(String response, NetworkResponse rawData) {
        // A null class fails at once and no conversion is attempted.
        Class clazz = requestData.getRequestClass();
        if (clazz == null) {
            Response res = Response.error(new VolleyError("Class can not be empty in the same time"));
            cloudJsonToBean();
            return res;
        }
        // Classes are matched by name. The cache entry comes from the response headers through
        // HttpHeaderParser.
        if ("java.lang.String".equals(clazz.getName())) {
            Response res = Response.success(response, HttpHeaderParser.parseCacheHeaders(rawData));
            cloudJsonToBean();
            return res;
        }
        if ("org.json.JSONArray".equals(clazz.getName())) {
            try {
                Response res = Response.success(new JSONArray(response), HttpHeaderParser.parseCacheHeaders(rawData));
                cloudJsonToBean();
                return res;
            } catch (JSONException e) {
                // The failure is logged under the target class's simple name, and the returned
                // error message is the URL followed by the JSON exception message.
                String cloudyTraceInfo = getCloudyTraceInfo(response, e);
                if (!TextUtils.isEmpty(cloudyTraceInfo)) {
                    CloudytraceStatisticsProcessor.setCustomData("error", clazz
                                    .getSimpleName(), RegexUtils.replaceAllSecretData(cloudyTraceInfo), false,
                            true);
                }
                Response res = Response.error(new VolleyError(requestData.getRequestUrl() + ": " + e.getMessage()));
                cloudJsonToBean();
                return res;
            }
        }
        // Any other class, including JSONObject, is filled from the text by Gson.
        Response res = Response.success(mGson.fromJson(response, clazz), HttpHeaderParser.parseCacheHeaders(rawData));
        cloudJsonToBean();
        return res;
    }
}
