/*
 * Base Volley request that turns a BaseCookieRequestData into a network call and runs every reply
 * through one pipeline before a subclass converts it. parseNetworkResponse first handles the
 * account-frozen and login-expired states by clearing stored login data. It then logs a masked
 * summary of the exchange to the statistics processor, may hand the Set-Cookie header to the
 * dispatcher, strips JSONP wrappers in subJSONPString and finally calls the subclass's parseData.
 * Results reach the dispatcher through deliverResponse, and failures through deliverError, which
 * also logs the failing exchange. When a module id is set, timing marks are recorded along this
 * path, and subclasses close the last one by calling cloudJsonToBean after parsing.
 */
package com.valvavex.net.cn.volley.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.GZIPUtils;
import com.valvavex.net.cn.utils.RegexUtils;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.agent.outenum.ModuleDataType;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

/**
 * T is the type parseData produces. The dispatcher receives T through deliverResponse and, because
 * it is passed to the super constructor, also acts as Volley's error listener.
 */
public abstract class AbstractRequest<T> extends Request<T> {
    /**
     * 回调函数，用于获取服务器数据后，转成JavaBean传递到接口调用自身或者其他处
     */
    final BaseResponseDispatcher dispatcher;
    /**
     * Message of the VolleyError returned when the login-expired header arrives without errorCode
     * and snapshotId details; receivers can match on this exact string.
     */
    final String LOGIN_OUT_ERROR = "loginOut";
    /**
     * Canned body substituted for the login endpoints' special replies, so that parseData receives
     * a plain JSON object.
     */
    private final String SUCCESS_JSON = "{\"isSuccess\":true}";
    /**
     * Response header names read when the login has expired. Their values are packed into the
     * error message as key=value pairs joined by ';', but only when errorCode and snapshotId are
     * both present.
     */
    private final String SNAPSHOTID = "snapshotId";
    private final String ERRORCODE = "errorCode";
    private final String CUSTTYPE = "custType";
    /**
     * 请求的相关参数信息，父类
     */
    final BaseCookieRequestData requestData;
    /** 用于将返回数据解析成JavaBean的GSON对象 */
    final Gson mGson;
    /**
     * Millisecond wall-clock time at which parsing of the latest response began. It is set after
     * the frozen-account check in parseNetworkResponse.
     */
    long dataTime;
    /**
     * When null or empty, every timing mark in this class is skipped.
     */
    private String moduleId;

    /**
     * Method and URL come from the request data, so for GET Volley sends the URL that already
     * carries the appended parameters. request must be non-null, because it is dereferenced before
     * any field is assigned.
     */
    protected AbstractRequest(BaseCookieRequestData request, BaseResponseDispatcher dispatcher) {
        super(request.getRequestMethod(), request.getRequestUrl(), dispatcher);

        requestData = request;
        this.dispatcher = dispatcher;

        mGson = new Gson();

        // Must follow the requestData assignment, because the policy values are read from it;
        // applying them in the constructor means the policy is in place before the request is
        // queued.
        setRetryPolicy();
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleId() {
        return moduleId;
    }

    /**
     * A value of -1 in any field means unset, and falls back to a 15000 ms timeout, zero retries
     * and a 1.0 multiplier, so by default a request is tried once. For example, setPolicy(-1, 2,
     * -1) yields DefaultRetryPolicy(15000, 2, 1.0f).
     */
    private void setRetryPolicy() {
        int connectTimeOut = requestData.getConnectOutTime();
        int maxRetryTime = requestData.getMaxRetryTime();
        float backOffMult = requestData.getBackOffMult();
        if (connectTimeOut == -1) {
            connectTimeOut = 15000;
        }
        if (maxRetryTime == -1) {
            maxRetryTime = 0;
        }
        if (backOffMult == -1) {
            backOffMult = 1.0F;
        }
        setRetryPolicy(new DefaultRetryPolicy(connectTimeOut, maxRetryTime, backOffMult));
    }

    /**
     * 去除JSONP数据中不必要的部分，只获取JSON
     * 注意：此处可能需要判断数据的正确合法性
     *
     * @param data 服务器返回的数据
     * @return 去除JSONP数据后的JSON对象
     */
    private String subJSONPString(String data, String requestUrl) {
        // The two token-check endpoints count as successful whenever their body mentions one of
        // the listed hosts, and the body is then replaced by SUCCESS_JSON instead of being parsed.
        if ((requestUrl.contains("smsLogin/checkLoginToken.do") || requestUrl.contains("smsLogin/checkTokenRegAndLogin.do"))
                && ( data.contains("mpre.shop-pre.example") || data.contains("m.shop.example") || (data.contains("mprexg.shop-pre.example")) )) {
            return SUCCESS_JSON;
        }


        /** 登录接口的返回，返回的格式特殊，如 call({"isSuccess":true}) */
        if (requestUrl.indexOf("/login") > -1) {
            // Only the exact call({"isSuccess":true}) wrapper is recognised; any other /login body
            // falls through to the normal unwrapping.
            if (data.indexOf("call({\"isSuccess\":true})") > -1) {
                return SUCCESS_JSON;
            }
        }
        if (requestData != null) {
            if (requestData.getRequestMethod() == Method.GET) {
                /**
                 * 验证的重要方式就是添加callback的方式
                 * 如果用户的Get接口，是以JSONP方式的，
                 * 还有一种方式就是用户已经确定接口返回的数据是一个JSONP，可以设置这种方式的参数，
                 * 此外还有一种可能——就是接口返回的数据是JSONObject或者JSONArray时，其标识为 ( 合法时标识为 )
                 */
                int index = requestUrl.indexOf("callback=");
                boolean isCheckRight = false;
                // With a callback= query parameter, the wrapper name is that parameter's value up
                // to the next '&'. For example, a URL ending ?callback=cb1&x=2 with body
                // cb1({"a":1}); loses the prefix "cb1(" and then the trailing ");", leaving
                // {"a":1}.
                if (index > 0) {
                    String newUrl = requestUrl.substring(index + "callback=".length(), requestUrl.length());
                    // CMS page URLs whose body starts with cmsPageCallback use that fixed name
                    // instead of the URL's callback value.
                    if ((requestUrl.contains("page/app_") && data.startsWith("cmsPageCallback")) ||
                            (requestUrl.contains("page/zsw_") && data.startsWith("cmsPageCallback"))) {
                        newUrl = "cmsPageCallback";
                    }
                    if (newUrl.indexOf("&") > 0) {
                        newUrl = newUrl.substring(0, newUrl.indexOf("&"));
                    }
                    if (data.startsWith(newUrl + "(")) {
                        data = data.substring((newUrl + "(").length(), data.length());
                        isCheckRight = true;
                    }
                    // The suffix checks do not depend on the prefix match, so a body lacking the
                    // callback prefix still loses a trailing ')' or ');'.
                    if (data.endsWith(")")) {
                        data = data.substring(0, data.length() - 1);
                        isCheckRight = true;
                    }
                    if (data.endsWith(");")) {
                        data = data.substring(0, data.length() - 2);
                        isCheckRight = true;
                    }
                }
                /** 说明是合法的JSONObject/JSONArray数据 */
                else {
                    // Without callback=, only a body that starts with '(' is unwrapped; for
                    // example, ({"a":1}) becomes {"a":1}. Other bodies pass through unchanged.
                    if (data.indexOf("(") == 0) {
                        data = data.substring(1, data.length());
                        if (data.endsWith(")")) {
                            data = data.substring(0, data.length() - 1);
                            isCheckRight = true;
                        }
                        if (data.endsWith(");")) {
                            data = data.substring(0, data.length() - 2);
                            isCheckRight = true;
                        }
                    }
                }
                // An empty result after unwrapping is replaced by the literal string responseData;
                // for example, cb() with callback=cb ends up as "" and then as responseData.
                if (isCheckRight) {
                    if (TextUtils.isEmpty(data)) {
                        return "responseData";
                    }
                }
            } else if (requestData.getRequestMethod() == Method.POST) {
                // An empty body becomes the literal responseData. Bodies already shaped like a
                // JSON object or array are returned at once, which also skips the jsonEnd and
                // jsonToBeanStart marks below.
                if (TextUtils.isEmpty(data)) {
                    return "responseData";
                }
                //如果返回第一位为“{”，最后位为“}”表示为一个合格的jsonobject
                else if (data.startsWith("{") && data.endsWith("}")) {
                    return data;
                } else if (data.startsWith("[") && data.endsWith("]")) {
                    return data;
                } else {
                    /** 增加了在POST过程中的该字段的处理 */
                    if (requestData.getRequestParams() != null && requestData.getRequestParams().containsKey("callback")) {
                        String callback = (String) requestData.getRequestParams().get("callback");
                        // len covers the callback name plus the opening '('.
                        int len = callback.length() + 1;
                        if (data.startsWith(callback + "(") && data.endsWith(")")) {
                            data = data.substring(len, data.length() - 1);
                        } else if (data.startsWith(callback + "(") && data.endsWith(");")) {
                            data = data.substring(len, data.length() - 2);
                        }
                    } else if (requestData.getRequestParams() != null && !requestData.getRequestParams().containsKey("callback")) {
                        // Without a callback parameter, a null( or NULL( wrapper is removed. Both
                        // prefixes are five characters long, so the length of "null(" serves for
                        // either.
                        if (data.startsWith("null(") && data.endsWith(")")) {
                            data = data.substring("null(".length(), data.length() - 1);
                        } else if (data.startsWith("null(") && data.endsWith(");")) {
                            data = data.substring("null(".length(), data.length() - 2);
                        } else if (data.startsWith("NULL(") && data.endsWith(")")) {
                            data = data.substring("null(".length(), data.length() - 1);
                        } else if (data.startsWith("NULL(") && data.endsWith(");")) {
                            data = data.substring("null(".length(), data.length() - 2);
                        }
                    }
                }

            }
        }
        // These marks are recorded only when the method reaches its end; every early return above
        // skips them.
        if (!TextUtils.isEmpty(moduleId)) {
            CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.jsonEnd, moduleId);
            CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.jsonToBeanStart, moduleId);
        }
        return data;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley's default headers are used only when this map is empty. BaseCookieRequestData's
        // constructor puts User-Agent and Cookie into it, so it is normally non-empty.
        if (requestData.getRequestHeader() == null || requestData.getRequestHeader().isEmpty()) {
            return super.getHeaders();
        }
        return requestData.getRequestHeader();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley form-encodes these into the body for POST and PUT requests; for GET they were
        // already appended to the URL.
        return requestData.getRequestParams();
    }

    @Override
    protected void deliverResponse(T response) {
        // Called by Volley on its delivery thread, which is the main thread by default, with the
        // value that parseData produced.
        dispatcher.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // super hands the error to the dispatcher, registered as the error listener in the
        // constructor, so the logging below runs after the caller has been notified.
        super.deliverError(error);
        if (!TextUtils.isEmpty(moduleId)) {
            CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.httpEnd, moduleId);
        }
        String url = null;
        if (requestData != null) {
            url = requestData.getRequestUrl();
        }
        // Only errors that carry an HTTP response, such as a non-2xx status, are logged; failures
        // without a networkResponse, like timeouts, produce no log entry.
        if (error.networkResponse != null) {
            StringBuilder builder = new StringBuilder();
            if (requestData != null) {
                builder.append("Url = ");
                builder.append(url);
                builder.append("\n");
                builder.append("Params = ");
                builder.append(requestData.getRequestParams());
                builder.append("\n");
                builder.append("Method = ");
                builder.append(requestData.getRequestMethod());
                builder.append("\n");
            }
            // Adds the stored user and sncity values when present. The whole text passes through
            // RegexUtils.replaceAllSecretData before it is uploaded.
            if (VolleyNetService.getInstance().getShare() != null) {
                String custNo = VolleyNetService.getInstance().getShare().getString("user", "");
                if (!TextUtils.isEmpty(custNo)) {
                    builder.append("CustNo = ");
                    builder.append(custNo);
                    builder.append("\n");
                }
                String SNCITY = VolleyNetService.getInstance().getShare().getString("sncity", "");
                if (!TextUtils.isEmpty(SNCITY)) {
                    builder.append("SNCITY = ");
                    builder.append(SNCITY);
                    builder.append("\n");
                }
            }
            builder.append("Response Code = " + error.networkResponse.statusCode);
            builder.append("\n");
            if (error.networkResponse.data != null && error.networkResponse.data.length > 0) {
                builder.append("Response = ");
                builder.append(GZIPUtils.getRealString(error.networkResponse.data));
                builder.append("\n");
            } else {
                builder.append("Response = Response is Null");
                builder.append("\n");
            }
            // The dispatcher's simple class name tags the entry so that logs can be grouped by
            // caller; "AbstractRequest" is used when there is no dispatcher.
            if (dispatcher != null) {
                CloudytraceStatisticsProcessor.setCustomData("error",
                        dispatcher.getClass().getSimpleName(), RegexUtils.replaceAllSecretData(builder.toString()),
                        false, true);
            } else {
                CloudytraceStatisticsProcessor.setCustomData("error",
                        "AbstractRequest", RegexUtils.replaceAllSecretData(builder.toString()), false, true);
            }
        }
    }

    /**
     * Runs on a Volley worker thread, and the order of steps matters. The frozen-account check
     * comes first, then the login-expired header, logging, the empty-body check and cookie saving,
     * and last JSONP stripping plus parseData.
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // 账号被冻结时清空登录信息并返回错误
        if (VolleyNetService.getInstance().getShare().getBoolean("dongjieFlag", false)) {
            // While the stored dongjieFlag stays true, every response is discarded: the login keys
            // are cleared each time and an enterpriseDisable error is returned without reading the
            // body.
            SharePreferenceUtil share = VolleyNetService.getInstance().getShare();
            share.setString("login_cookie", "");
            share.setString("user", "");
            share.setBoolean("cshopbuy", false);
            share.setString(SpConstants.SP_COMPANY_ACCOUNT, "");
            share.setString(SpConstants.SP_COMPANY_NAME, "");
            return Response.error(new VolleyError("enterpriseDisable"));
        }

        // httpEnd is marked here for successful transfers; deliverError marks it for failed ones.
        if (!TextUtils.isEmpty(moduleId)) {
            CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.httpEnd, moduleId);
            CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.jsonStart, moduleId);
        }
        dataTime = System.currentTimeMillis();
        // Skipped when the request data opted out through setNeedCheckLogin(false).
        if (requestData.isNeedCheckLogin()) {
            // When the passport.login.flag header is present, the session is treated as ended. The
            // stored cookie, user, purchase flag and company account and name are cleared, and an
            // error replaces the response.
            SharePreferenceUtil share = VolleyNetService.getInstance().getShare();
            // 响应头带有登录失效标记
            if (response.headers.containsKey("passport.login.flag")) {
                // 清空cookie，存储类设置为false
                share.setString("login_cookie", "");
                share.setString("user", "");
                share.setBoolean("cshopbuy", false);
                share.setString(SpConstants.SP_COMPANY_ACCOUNT, "");
                share.setString(SpConstants.SP_COMPANY_NAME, "");
                // For example, headers errorCode=E1, custType=1 and snapshotId=S9 give the message
                // errorCode=E1;custType=1;snapshotId=S9. A missing custType appears as the text
                // null.
                if (response.headers.get(ERRORCODE) != null && response.headers.get(SNAPSHOTID) != null) {
                    String errorCode = response.headers.get(ERRORCODE);
                    String custType = response.headers.get(CUSTTYPE);
                    String snapshotId = response.headers.get(SNAPSHOTID);
                    return Response.error(new VolleyError(ERRORCODE + "=" + errorCode + ";" + CUSTTYPE + "="
                            + custType + ";" + SNAPSHOTID + "=" + snapshotId));
                }
                // 如果没有返回错误信息，那么只返回登出错误
                return Response.error(new VolleyError(LOGIN_OUT_ERROR));
            }
        }

        Map<String, String> headers = response.headers;
        String url = null;
        if (requestData != null) {
            url = requestData.getRequestUrl();
        }
        // Decoded once and reused for both the log entry and parsing.
        String responseData = GZIPUtils.getRealString(response.data);
        StringBuilder builder = new StringBuilder();
        if (requestData != null) {
            builder.append("Url = ");
            builder.append(url);
            builder.append("\n");
            builder.append("Params = ");
            builder.append(requestData.getRequestParams());
            builder.append("\n");
            builder.append("Method = ");
            builder.append(requestData.getRequestMethod());
            builder.append("\n");
        }
        if (VolleyNetService.getInstance().getShare() != null) {
            String custNo = VolleyNetService.getInstance().getShare().getString("user", "");
            if (!TextUtils.isEmpty(custNo)) {
                builder.append("CustNo = ");
                builder.append(custNo);
                builder.append("\n");
            }
            String SNCITY = VolleyNetService.getInstance().getShare().getString("sncity", "");
            if (!TextUtils.isEmpty(SNCITY)) {
                builder.append("SNCITY = ");
                builder.append(SNCITY);
                builder.append("\n");
            }
        }
        builder.append("Response Code = " + response.statusCode);
        builder.append("\n");
        if (!TextUtils.isEmpty(responseData)) {
            builder.append("Response = ");
            builder.append(responseData);
            builder.append("\n");
        } else {
            builder.append("Response = Response is Null");
            builder.append("\n");
        }
        if (dispatcher != null) {
            CloudytraceStatisticsProcessor.setCustomData("response",
                    dispatcher.getClass().getSimpleName(), RegexUtils.replaceAllSecretData(builder.toString()), false,
                    true);
        } else {
            CloudytraceStatisticsProcessor.setCustomData("response",
                    "AbstractRequest", RegexUtils.replaceAllSecretData(builder.toString()), false, true);
        }
        // An empty body becomes an error whose message starts with the URL. jsonEnd is still
        // marked so that the jsonStart mark above is closed.
        if (TextUtils.isEmpty(responseData)) {
            if (!TextUtils.isEmpty(moduleId)) {
                CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.jsonEnd, moduleId);
            }
            return Response.error(new VolleyError(url + ": Response Data Null!!!!"));
        }
        // For the two SSL hosts, the Set-Cookie value is passed on even when the header is absent.
        // For other hosts, only a non-empty cookie reaches the dispatcher.
        if (requestData.isNeedSaveCookie()) {
            if (url.contains("sslpre.shop-pre.example") || url.contains("ssl.shop.example")) {
                dispatcher.setSaveCookie(headers.get("Set-Cookie"));
            } else {
                String newCookie = headers.get("Set-Cookie");
                if (!TextUtils.isEmpty(newCookie)) {
                    dispatcher.setSaveCookie(newCookie);
                }
            }
        }
        // Cookies are saved before this call, so cookie handling does not depend on parseData,
        // which must not save cookies itself.
        return parseData(subJSONPString(responseData, url), response);
    }


    /**
     * 将服务器返回的数据转换成对应数据类型的Response，继承此类的子类必须实现此方法；
     * 不过要注意，切勿在这个方法里面保存cookie、跳转activity、为view绑定数据等操作
     *
     * @param response 去除JSONP信息后的返回数据
     * @param rawData  服务器返回的原始数据
     * @return 更新UI需要的Response
     */
    protected abstract Response<T> parseData(String response, NetworkResponse rawData);


    /**
     * Builds the same Url, Params, Method and CustNo summary used elsewhere, followed by the value
     * that failed to parse and the full stack trace. Returns an empty string when requestData is
     * null; CustomArrayRequest masks the text before logging it.
     */
    protected String getCloudyTraceInfo(Object responseData, Exception exception) {
        StringBuilder builder = new StringBuilder();
        if (requestData != null) {
            builder.append("Url = ");
            builder.append(requestData.getRequestUrl());
            builder.append("\n");
            builder.append("Params = ");
            builder.append(requestData.getRequestParams());
            builder.append("\n");
            builder.append("Method = ");
            builder.append(requestData.getRequestMethod());
            builder.append("\n");
            if (VolleyNetService.getInstance().getShare() != null) {
                String custNo = VolleyNetService.getInstance().getShare().getString("user", "");
                if (!TextUtils.isEmpty(custNo)) {
                    builder.append("CustNo = ");
                    builder.append(custNo);
                    builder.append("\n");
                }
            }
            builder.append("Response = ");
            builder.append(responseData);
            builder.append("\n");
            if (exception != null) {
                StringWriter errors = new StringWriter();
                exception.printStackTrace(new PrintWriter(errors, true));
                builder.append("exception = ");
                builder.append(errors.toString());
            }
        }
        return builder.toString();
    }


    /**
     * Closes the timing opened by jsonToBeanStart. CustomArrayRequest calls it before each of its
     * returns, including the error ones.
     */
    public void cloudJsonToBean() {
        if (!TextUtils.isEmpty(getModuleId())) {
            CloudytraceStatisticsProcessor.setModuleInitTimeData(ModuleDataType.jsonToBeanEnd, getModuleId());
        }
    }

}
