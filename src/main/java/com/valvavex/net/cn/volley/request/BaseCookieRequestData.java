/*
 * Holds everything one request needs and prepares it while it is being constructed. The main
 * constructor checks the context and URL and swaps null parameter or header maps for empty ones.
 * It then builds the final URL, adds a User-Agent header if one is missing and sets the Cookie
 * header from the stored login_cookie, then logs a masked request summary. AbstractRequest later
 * reads the URL, method, maps and retry settings from this object. Retry settings must be set
 * before the AbstractRequest is built, because it reads them in its own constructor.
 */
package com.valvavex.net.cn.volley.request;

import android.content.Context;
import android.text.TextUtils;

import com.valvavex.net.cn.common.HeaderConstants;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.okhttp3.internal.Version;
import com.valvavex.net.cn.utils.RegexUtils;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * 带cookie信息的请求数据，封装了url
 * 注意：
 * GET方式且带有参数时，参数会拼接到url后面；如果url已经以”?“结尾，则不再添加”?“
 */
public class BaseCookieRequestData<T> {
    /**
     * 所要访问的网络地址
     */
    private String requestUrl;

    /**
     * 要解析成的类型的class对象
     */
    private Class<T> requestClass;

    /**
     * 请求的方法(Get、Post等)
     *
     * @see com.android.volley.Request.Method
     */
    private int requestMethod;
    /**
     * 请求的相关参数
     */
    private Map<String, String> requestParams;
    /**
     * 请求的Http头部信息参数
     */
    private Map<String, String> requestHeader;
    /**
     * 通过着偏好设置实例可以获取Cookie
     */
    private SharePreferenceUtil sharePreferenceUtil;
    /**
     * true，表示需要保存cookie;false，表示不需要保存cookie
     */
    private boolean needSaveCookie;
    /**
     * POST请求的JSON内容
     */
    private String requestPostJson;

    /**
     * 请求信息的日志内容
     */
    private String logRequestInfo;

    /**
     * Defaults to true, so responses are checked for the login-expired header unless this is
     * turned off.
     */
    private boolean needCheckLogin = true;

    /**
     * -1 marks each policy value as unset; AbstractRequest then uses 15000 ms, 0 retries and a 1.0
     * multiplier.
     */
    private int connectOutTime = -1;

    private int maxRetryTime = -1;

    private float backOffMult = -1;

    /**
     * 设置请求超时策略的几个属性
     *
     * @param connectOutTime 链接超时
     * @param maxRetryTime   重试次数
     * @param backOffMult    重试的退让时间参数
     */
    public void setPolicy(int connectOutTime, int maxRetryTime, float backOffMult) {
        // Passing -1 for any value keeps that value's default.
        this.connectOutTime = connectOutTime;
        this.maxRetryTime = maxRetryTime;
        this.backOffMult = backOffMult;
    }

    public int getConnectOutTime() {
        return connectOutTime;
    }

    public void setConnectOutTime(int connectTimeOut) {
        this.connectOutTime = connectTimeOut;
    }

    public int getMaxRetryTime() {
        return maxRetryTime;
    }

    public float getBackOffMult() {
        return backOffMult;
    }

    public void setNeedCheckLogin(boolean needCheckLogin) {
        this.needCheckLogin = needCheckLogin;
    }

    public boolean isNeedCheckLogin() {
        return needCheckLogin;
    }

    public void setNeedSaveCookie(boolean needSaveCookie) {
        this.needSaveCookie = needSaveCookie;
    }

    public boolean isNeedSaveCookie() {
        return needSaveCookie;
    }

    public BaseCookieRequestData(Context context, Map<String, String> param, Map<String, String> header, String url, int method, Class<T> responseClass,
                                  SharePreferenceUtil sharePreferenceUtil) {
        // The context is only checked here; it is not stored.
        if (context == null) {
            throw new NullPointerException("context can't be null");
        }
        // An empty URL is also rejected with NullPointerException.
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("requestUrl can't be null");
        }
        if (param == null) {
            param = new HashMap<String, String>();
        }
        if (header == null) {
            header = new HashMap<String, String>();
        }
        // The caller's maps are kept by reference, so the User-Agent and Cookie entries added
        // below also appear in a header map the caller passed in.
        this.requestParams = param;
        this.requestHeader = header;
        this.requestMethod = method;
        this.requestClass = responseClass;
        this.sharePreferenceUtil = sharePreferenceUtil;
        // Order matters: combineGetUrl needs requestParams and requestMethod already set, and
        // addUserAgent and addCookie write into requestHeader.
        combineGetUrl(url);

        addUserAgent();

        addCookie();

        // The log shows the URL as passed in, before parameters are appended or the scheme is
        // upgraded, together with the header map that already holds User-Agent and Cookie.
        sendCloudTraceInfoWithRequest(param, header, url);

    }

    private void sendCloudTraceInfoWithRequest(Map<String, String> requestParams, Map<String, String> requestHeader, String url) {
        StringBuilder builder = new StringBuilder();
        if (url != null) {
            builder.append("Url = ");
            builder.append(url);
            builder.append("\n");
        }
        if (requestParams != null) {
            builder.append("Params = ");
            builder.append(requestParams);
            builder.append("\n");
        }
        if (requestHeader != null) {
            builder.append("Header = ");
            builder.append(requestHeader);
            builder.append("\n");
        }
        // VolleyNetService must already have its shared preferences, since getShare() is used
        // directly here.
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
        builder.append("User_Agent = ");
        builder.append(Version.userAgent());
        builder.append("\n");
        // The masked text is kept for getLogRequestInfo as well as uploaded.
        logRequestInfo = RegexUtils.replaceAllSecretData(builder.toString());
        CloudytraceStatisticsProcessor.setCustomData("request", "request", logRequestInfo,
                false, true);
    }

    /**
     * 将Get方式的url和参数合并
     */
    private void combineGetUrl(String url) {
        // Method 0 is Volley's GET. Any other method uses the URL as given, apart from the
        // production https upgrade, and its parameters go into the body through getParams.
        if (requestMethod != 0) {
            requestUrl = url;
            //升级https方案
            if (VolleyNetService.isProd && requestUrl.startsWith("http://")) {
                requestUrl = requestUrl.replaceFirst("http://", "https://");
            }
            return;
        }
        if (requestParams.isEmpty()) {
            requestUrl = url;
        } else {
            if (!TextUtils.isEmpty(url)) {
                StringBuilder builder = new StringBuilder();
                builder.append(url);
                /** 最后一个字符不是?，证明还可继续添加参数；否则，不需要添加;这样可以排除用户已处理好的get方式的URL */
                if (url.length() != url.lastIndexOf("?") + 1) {
                    builder.append("?");
                }
                for (Map.Entry<String, String> entry : requestParams.entrySet()) {
                    builder.append(entry.getKey());
                    builder.append("=");
                    builder.append(entry.getValue());
                    builder.append("&");
                }
                // Removes the trailing '&' left after the last pair; the pairs follow the map's
                // iteration order.
                requestUrl = builder.substring(0, builder.length() - 1);
            } else {
                requestUrl = url;
            }
        }
        if (VolleyNetService.isProd && requestUrl.startsWith("http://")) {
            requestUrl = requestUrl.replaceFirst("http://", "https://");
        }
    }

    private void addUserAgent() {
        if (!requestHeader.containsKey("User-Agent")) {
            // A User-Agent supplied by the caller is kept. Otherwise the app's configured agent is
            // used, falling back to the library default when that is empty.
            if (TextUtils.isEmpty(HeaderConstants.APP_USER_AGENT)) {
                requestHeader.put("User-Agent", Version.userAgent());
            } else {
                requestHeader.put("User-Agent", HeaderConstants.APP_USER_AGENT);
            }
        }
    }

    /**
     * 将此类绑定的信息中的cookie信息添加到请求头
     */
    private void addCookie() {
        // Any Cookie header supplied by the caller is replaced by the stored login_cookie. Without
        // a SharePreferenceUtil, the header is set to an empty string.
        String cookie = "";
        if (sharePreferenceUtil != null) {
            cookie = sharePreferenceUtil.getString("login_cookie", "");
        }
        if (requestHeader.containsKey("Cookie")) {
            requestHeader.remove("Cookie");
        }
        requestHeader.put("Cookie", cookie);
    }

    /**
     * 构造方法,无requestParam参数或POST、PUT方式中，不需要将params合并到url
     */
    public BaseCookieRequestData(Context context, String url, int method, Class<T> responseClass,
                                 SharePreferenceUtil sharePreferenceUtil) {
        this(context, null, null, url, method, responseClass, sharePreferenceUtil);
    }

    /**
     * 构造方法，有requestParams参数,GET方式时需将params合并到url里面
     */
    public BaseCookieRequestData(Context context, Map<String, String> params, String url, int method, Class<T> responseClass,
                                 SharePreferenceUtil sharePreferenceUtil) {
        this(context, params, null, url, method, responseClass, sharePreferenceUtil);
    }

    /**
     * Same as the params constructor, and also keeps a JSON body for getRequestPostJson.
     */
    public BaseCookieRequestData(Context context, Map<String, String> params, String url, int method, Class<T> responseClass,
                                 SharePreferenceUtil sharePreferenceUtil, String requestPostJson) {
        this(context, params, null, url, method, responseClass, sharePreferenceUtil);
        this.requestPostJson = requestPostJson;
    }

    /**
     * 获取请求的参数列表
     */
    public Map<String, String> getRequestParams() {
        return requestParams;
    }

    /**
     * 获取请求的头部信息
     */
    public Map<String, String> getRequestHeader() {
        return requestHeader;

    }

    /**
     * 获取要进行访问的链接地址
     */
    public String getRequestUrl() {
        return requestUrl;
    }

    public int getRequestMethod() {
        return requestMethod;
    }

    public Class<T> getRequestClass() {
        return requestClass;
    }

    public String getRequestPostJson() {
        // Never returns null: an unset or empty JSON body gives an empty string.
        if (TextUtils.isEmpty(requestPostJson)) {
            return "";
        }
        return requestPostJson;
    }

    public String getLogRequestInfo() {
        return logRequestInfo;
    }
}
