/*
 * Routes analytics, logging and monitoring calls to up to three optional SDKs:
 * StatisticsProcessor, CloudytraceStatisticsProcessor (with CloudytraceLog and SNInstrumentation)
 * and TrackProxy. A static initializer probes each class by name once and stores the result in a
 * has-flag, and every method checks the relevant flag before calling that SDK, so an absent
 * library turns its branch into a no-op. start() configures and starts whichever SDKs are present
 * and then sets isStart. Most StatisticsProcessor and Cloudytrace reporting calls also require
 * isStart, while TrackProxy calls usually run on presence alone. The remaining methods build
 * strings and maps: page-name strings, UOM interface ids and error codes, and status records.
 */
package com.mivaro.mobile.epa.statistic;

import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivaro.mobile.epa.device.TrackProxy;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceInfoUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.util.StringUtil;
import com.mivaro.mobile.epa.statistic.util.UrlEnvMapper;
import com.mivaro.mobile.epa.statistic.util.SdkLogger;
import com.mivaro.mobile.epa.statistic.util.PageParamFilter;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.statistics.CloudytraceLog;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.tools.JSWebChromeClient;
import com.mivaro.statistics.tools.JSWebViewClient;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计代理类
 */
public final class CustomStatisticsProxy {

   /**
    * Upper bound on the exception text length in setUomBusiExceptionData; a longer string is cut
    * to its first 128 characters before it is sent.
    */
   private static final int MAX_ERRORDETAIL = 128;

    /**
     * Fixed cfgKey that setCustomDataEPA passes for every item, so all items reported through it
     * share this one key.
     */
    private static final String EPA = "苏宁金融";

    /**
     * Accepted values of ttype in cloudytraceLog, one per CloudytraceLog level. Any other number
     * reaches no Cloudytrace level, but TrackProxy still receives it as a decimal string, e.g. 5
     * becomes "5".
     */
    public static final int CLOUDYTRACE_LOG_TYPE_D = 0x00; // d opt
    public static final int CLOUDYTRACE_LOG_TYPE_E = 0x01; // e opt
    public static final int CLOUDYTRACE_LOG_TYPE_I = 0x02; // i opt
    public static final int CLOUDYTRACE_LOG_TYPE_V = 0x03; // v opt
    public static final int CLOUDYTRACE_LOG_TYPE_W = 0x04; // w opt
    public static final int CLOUDYTRACE_LOG_TYPE_WIF = 0x05; // wtf opt

    /**
     * Environment codes taken by start and setUrlsitOrprd. They are never passed to an SDK as they
     * are: UrlEnvMapper converts each code to the value that each SDK's setter expects.
     */
    public static final int URL_SIT = 0x00; //线下环境
    public static final int URL_PRD = 0x01; //线上环境
    public static final int URL_PREXG = 0x02;
    public static final int URL_PRE = 0x03; //预发环境

    /**
     * Event name under which setMembershipNumber sends its accountNo JSON to TrackProxy.
     */
    private static final String TRACK_LOGIN_EVENT_NAME = "APP_HY_002";
    private static final String TRACK_REGISTER_EVENT_NAME = "APP_HY_001";

    /**
     * True when the Cloudytrace processor class could be loaded; set once in the static block and
     * read by every Cloudytrace branch.
     */
    private static boolean hasCloudytrace;

    /**
     * True when StatisticsProcessor could be loaded; gates every StatisticsProcessor call.
     */
    private static boolean hasSA;

    /**
     * True when TrackProxy could be loaded; gates every TrackProxy call, most of which do not also
     * wait for isStart.
     */
    private static boolean hasDeviceInfoSdk;

    /**
     * Gate for most StatisticsProcessor and Cloudytrace calls. It becomes true at the end of
     * start() or through setIsStart, and stays false if start() is never called, so those calls
     * are silently dropped until then.
     */
    private static boolean isStart = false;

    /**
     * estatus values written by recordBaseStatus: log, start, success and fail records, in that
     * order.
     */
    private static final String STATUS_LOG = "0";
    private static final String STATUS_START = "1";
    private static final String STATUS_SUCCESS = "2";
    private static final String STATUS_FAIL = "3";

    static {
        // Class.forName either returns a Class or throws ClassNotFoundException, so in practice
        // the flag is decided by whether the catch below runs. Loading the class here also runs
        // its static initialization.
        try {
            if (Class.forName("com.mivaro.statistics.CloudytraceStatisticsProcessor") != null) {
                // Presence is probed once per process, so a library added later at runtime is not
                // seen.
                hasCloudytrace = true;
            } else {
                hasCloudytrace = false;
            }
            SdkLogger.log("CustomStatisticsProxy", "hasCloudytrace " + hasCloudytrace);
        } catch (ClassNotFoundException e) {
            // The catch sets the flag explicitly, so an absent library gives false rather than
            // relying on the field default.
            hasCloudytrace = false;
            SdkLogger.logException(e);
        }

        // Same probe for the StatisticsProcessor library, with its own try block, so a missing
        // Cloudytrace class does not stop this check.
        try {
            if (Class.forName("com.mivaro.sastatistics.StatisticsProcessor") != null) {
                hasSA = true;
            } else {
                hasSA = false;
            }
            SdkLogger.log("CustomStatisticsProxy", "hasSA " + hasSA);
        } catch (ClassNotFoundException e) {
            hasSA = false;
            SdkLogger.logException(e);
        }

        // Same probe for TrackProxy. This class is also imported and used directly in syncOaid, so
        // the probe only controls whether calls are made.
        try {
            if (Class.forName("com.mivaro.mobile.epa.device.TrackProxy") != null) {
                hasDeviceInfoSdk = true;
            } else {
                hasDeviceInfoSdk = false;
            }
            SdkLogger.log("StatisticsProcessorUtil", "hasDeviceInfoSdk " + hasDeviceInfoSdk);
        } catch (ClassNotFoundException e) {
            hasDeviceInfoSdk = false;
            SdkLogger.logException(e);
        }
    }

    /**
     * 如果app只接入设备信息插件，只需要参数trackKey，boloc，env，crash，h5pv随意设置
     *
     * @param application 上下文
     * @param cloudyTraceAppKey 日志/崩溃/h5性能
     * @param saAppKey 埋点/热图
     * @param maaKey
     * @param channelName
     * @param isDebug
     * @param isEnableLocation
     */
    public static void start(Application application
            , String cloudyTraceAppKey
            , String saAppKey
            , String maaKey
            , String channelName
            , boolean isDebug
            , boolean isEnableLocation
            , int urlSitOrPrd
            , boolean crashOn
            , boolean h5pv
            , String trackKey) {

        // The debug flag is applied before anything else so that the timing logs below follow it.
        SdkLogger.setDebug(isDebug);
        // Each SDK block is timed separately with elapsedRealtime, a monotonic clock, so the
        // logged milliseconds are not affected by wall-clock changes.
        long t0 = SystemClock.elapsedRealtime();
        SdkLogger.log("CustomStatisticsProxy", "start 0 == " + t0);
        // StatisticsProcessor setup: every option is set on the builder and then start() is called
        // last. The environment code is first translated by UrlEnvMapper.
        if (hasSA) {
            StatisticsProcessor.Build builder = StatisticsProcessor.init();
            builder.enableLocation(isEnableLocation);//是否获取GPS位置．
            builder.setUrlsitOrprd(UrlEnvMapper.getSaUrlEnv(urlSitOrPrd));//是否是线上线下
            builder.enableDebug(isDebug);//是否是debug模式
            builder.setChannel(channelName);//渠道号
            builder.setAppKey(saAppKey);//appKey
            builder.enableH5PV(h5pv);//是否开启H5页面统计功能
            builder.start(application);//初始化statistics
        }
        SdkLogger.log("CustomStatisticsProxy", "SA init time: " + (SystemClock.elapsedRealtime() - t0) + "ms");

        long t2 = SystemClock.elapsedRealtime();
        SdkLogger.log("CustomStatisticsProxy", "start 1 == " + t2);
        // Cloudytrace setup, run after the StatisticsProcessor block. It receives its app key
        // through the static setAppKey factory rather than a builder setter.
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.Build builder = CloudytraceStatisticsProcessor.setAppKey(cloudyTraceAppKey);
            builder.enableLocation(isEnableLocation);//是否获取GPS位置．
            builder.setEnv(UrlEnvMapper.getCloudytraceEnv(urlSitOrPrd));//是否是线上线下
            builder.enableDebug(isDebug);//是否是debug模式
            // HTTP and HTTPS acceleration are switched on only when a MAA key is given; the
            // ten-argument overload passes null, so it never enables them.
            if (!TextUtils.isEmpty(maaKey)) {
                builder.setMAAKey(maaKey);
                builder.enableHttpAccelerate(true);
                builder.enableHttpsAccelerate(true);
            }
            builder.setChannel(channelName);//渠道号
            // One crashOn flag drives both Java crash and native crash capture; they cannot be set
            // apart through this method.
            builder.enableCrash(crashOn);//是否开启崩溃日志
            builder.enableNativeCrash(crashOn);//是否开启NativeCrash日志上传
            builder.start(application);
        }
        SdkLogger.log("CustomStatisticsProxy", "Cloudytrace init time: " + (SystemClock.elapsedRealtime() - t2) + "ms");

        long t4 = SystemClock.elapsedRealtime();
        SdkLogger.log("CustomStatisticsProxy", "start 2 == " + t4);
        // isStart is set even when neither StatisticsProcessor nor Cloudytrace is present, and
        // before TrackProxy starts. Calls made after this point pass the gate, but each still
        // checks its own has-flag.
        isStart = true;
        if (hasDeviceInfoSdk) {
            // TrackProxy's environment and channel are written into its config before
            // TrackProxy.start, so that start sees them.
            com.mivaro.mobile.epa.device.TrackProxy.config().setUrlsitOrprd(UrlEnvMapper.getTrackUrlEnv(urlSitOrPrd)).setChannelName(channelName);
            com.mivaro.mobile.epa.device.TrackProxy.start(application, trackKey, isDebug);
        }
        SdkLogger.log("CustomStatisticsProxy", "DeviceInfoSdk init time: " + (SystemClock.elapsedRealtime() - t4) + "ms");
        SdkLogger.log("CustomStatisticsProxy", "start 3 == " + SystemClock.elapsedRealtime());

    }

    /**
     * 如果app只接入设备信息插件，只需要参数trackKey，boloc，env，crash，h5pv随意设置
     *
     * @param application 上下文
     * @param cloudyTraceAppKey 日志/崩溃/h5性能
     * @param saAppKey 埋点/热图
     * @param channelName
     * @param isDebug
     * @param isEnableLocation
     */
    public static void start(Application application
            , String cloudyTraceAppKey
            , String saAppKey
            , String channelName
            , boolean isDebug
            , boolean isEnableLocation
            , int urlSitOrPrd
            , boolean crashOn
            , boolean h5pv
            , String trackKey) {
        // Same as the full start but without a MAA key, so Cloudytrace HTTP acceleration stays at
        // the builder's default.
        start(application, cloudyTraceAppKey, saAppKey, null, channelName, isDebug, isEnableLocation, urlSitOrPrd, crashOn, h5pv, trackKey);
    }

    /**
     * 如果app只接入设备信息插件，只需要参数trackKey
     *
     * @param application
     * @param cloudyTraceAppKey
     * @param saAppKey
     * @param channelName
     * @param isDebug
     * @param trackKey
     */
    public static void start(Application application
            , String cloudyTraceAppKey
            , String saAppKey
            , String channelName
            , boolean isDebug
            , String trackKey) {
        // Shortest start: location on, production environment (URL_PRD), crash capture on and H5
        // page statistics on.
        start(application, cloudyTraceAppKey, saAppKey, channelName, isDebug, true, URL_PRD, true, true, trackKey);
    }

    /**
     * 记录退出时间
     *
     * @param context
     */
    public static void stop(Context context) {
        // Passes the current wall-clock epoch milliseconds to TrackProxy as a decimal string. It
        // does not need start() first and does nothing for the other SDKs.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setExitTime(context, System.currentTimeMillis()+"");
        }
    }


    /**
     * 设置自定义数据
     *
     * @param cfgKey
     * @param cfgData
     * @param hasTiming   指标是否有毫秒级
     * @param isImportant 指标是否核心
     */
    public static void setCustomData(String cfgKey, String cfgItem, Object cfgData, boolean hasTiming, boolean isImportant) {
        // Goes only to Cloudytrace, and only after start; before that the data is dropped, not
        // queued.
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setCustomData(cfgKey, cfgItem, cfgData, hasTiming, isImportant);
        }
    }

    /**
     * 设置自定义数据
     *
     * @param cfgKey
     * @param cfgData
     * @param isImportant 指标是否核心
     */
    public static void setCustomData(String cfgKey, String cfgItem, Object cfgData, boolean isImportant) {
        // Overload without hasTiming; same gating as the five-argument version.
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setCustomData(cfgKey, cfgItem, cfgData, isImportant);
        }
    }

    /**
     * 设置自定义数据
     */
    public static void setCustomData(String cfgKey, String cfgItem, Object cfgData) {
        // Overload without flags; also the path used by setCustomDataEPA.
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setCustomData(cfgKey, cfgItem, cfgData);
        }
    }

    /**
     * 设置自定义数据  统一用EPA作为key
     * @param cfgItem 数据key
     * @param cfgData 数据
     */
    public static void setCustomDataEPA(String cfgItem, String cfgData) {
        // Uses the fixed EPA key, so only cfgItem tells these entries apart.
        setCustomData(EPA, cfgItem, cfgData);
    }

    /**
     * 上报自定义默认性能指标
     *
     * @param key       key
     * @param errDetail 详细信息
     * @param tag       tag标签
     * @param metric    指标
     * @param money     金额
     */
    public static void setPerfData(String key, String errDetail, String tag, String metric, String money) {
        // TrackProxy receives the data even before start, Cloudytrace only after it, so early
        // calls reach one SDK but not the other.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setPerfData(key, errDetail, tag, metric, money);
        }
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setPerfData(key, errDetail, tag, metric, money);
        }
    }

    /**
     * Forwards to TrackProxy.setLoginName, the same call setLoginName makes, but does not inform
     * StatisticsProcessor.
     */
    @Deprecated
    public static void setUserId(String cstmNum) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setLoginName(cstmNum);
        }
    }


    /**
     * 在登陆成功以后设置会用ID
     *
     * @param cstmNum
     */
    public static void setCloudytraceUserId(String cstmNum) {
        // Sets the user id only in Cloudytrace; setLoginName and setMembershipNumber do the same
        // job for the other SDKs.
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setUserId(cstmNum);
        }
    }

    @Deprecated
    public static void setNoResUrlSamplingRate(int rate) {
        if (hasCloudytrace && !isStart) {
        }
    }

    @Deprecated
    public static void setResUrlSamplingRate(int rate) {
        if (hasCloudytrace && !isStart) {
        }
    }

    /**
     * TrackProxy receives the event first, with the type as a string and no check on tag or
     * message. The empty checks below apply only to the Cloudytrace path.
     */
    public static void cloudytraceLog(int ttype, String ttag, String tmsg) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setCustomEvent(ttype + "", ttag, tmsg);
        }
        if (hasCloudytrace) {

            // An empty tag or message ends the method here, but TrackProxy has already been
            // called.
            if (TextUtils.isEmpty(ttag) || TextUtils.isEmpty(tmsg)) {
                return;
            }

            if (isStart) {
                // ttype picks the CloudytraceLog level; a value outside 0 to 5 matches no case, so
                // nothing is logged to Cloudytrace.
                switch (ttype) {
                    case CLOUDYTRACE_LOG_TYPE_D: // d opt
                        CloudytraceLog.d(ttag, tmsg);
                        break;

                    case CLOUDYTRACE_LOG_TYPE_E: // e opt
                        CloudytraceLog.e(ttag, tmsg);
                        break;

                    case CLOUDYTRACE_LOG_TYPE_I: // i opt
                        CloudytraceLog.i(ttag, tmsg);
                        break;

                    case CLOUDYTRACE_LOG_TYPE_V: // v opt
                        CloudytraceLog.v(ttag, tmsg);
                        break;

                    case CLOUDYTRACE_LOG_TYPE_W: // w opt
                        CloudytraceLog.w(ttag, tmsg);
                        break;

                    case CLOUDYTRACE_LOG_TYPE_WIF: // wtf opt
                        CloudytraceLog.wtf(ttag, tmsg);
                        break;
                }
            }
        }
    }

    /**
     * to resolve imqqapp url_conn hook error
     */
    public static URLConnection openConn_SNIn(URL url) {
        // A null URL gives null instead of throwing. Without Cloudytrace the plain
        // URL.openConnection is used, so callers can use this method in both setups.
        try {
            if (url == null) { // check url
                return null;
            }
            if (!hasCloudytrace) {
                return url.openConnection();
            }
            return SNInstrumentation.openConnection(url);
        } catch (Throwable t) {
            // sneakyThrow rethrows the original Throwable unchanged, so an IOException reaches the
            // caller even though this method declares none. The throw keyword only satisfies the
            // compiler, because sneakyThrow never returns.
            throw sneakyThrow(t);
        }
    }

    /**
     * to resolve imqqapp url_conn hook error
     */
    public static URLConnection openConn_SNIn(URL url, Proxy proxy) {
        try {
            // A null proxy also gives null, rather than falling back to a direct connection.
            if (url == null || proxy == null) { // check params
                return null;
            }
            if (!hasCloudytrace) {
                // Without Cloudytrace the proxy is honoured by the standard
                // URL.openConnection(Proxy).
                return url.openConnection(proxy);
            }
            return SNInstrumentation.openConnection(url, proxy);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * to resolve apache_http hook error in some phone
     */
    @Deprecated
    public static HttpResponse execute_SNIn(HttpClient client, HttpUriRequest request) {
        // These execute_SNIn overloads call HttpClient directly whichever SDKs are present. Only
        // client and request are checked for null; a null client or request gives null.
        try {
            if (client == null || request == null) { // check params
                return null;
            }
            return client.execute(request);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Deprecated
    public static HttpResponse execute_SNIn(HttpClient client, HttpHost host, HttpRequest request, HttpContext context) {
        try {
            // host and context are not checked here, so a null host or context is passed on to
            // HttpClient as is.
            if (client == null || request == null) { // check params
                return null;
            }
            return client.execute(host, request, context);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Deprecated
    public static Object execute_SNIn(HttpClient client, HttpHost host, HttpRequest request, ResponseHandler handler, HttpContext context) {
        try {
            // Variant with a ResponseHandler: it returns whatever the handler produced, hence the
            // Object result.
            if (client == null || request == null) { // check params
                return null;
            }
            return client.execute(host, request, handler, context);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Deprecated
    public static Object execute_SNIn(HttpClient client, HttpHost host, HttpRequest request, ResponseHandler handler) {
        try {
            // Same pass-through without a context.
            if (client == null || request == null) { // check params
                return null;
            }
            return client.execute(host, request, handler);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Deprecated
    public static HttpResponse execute_SNIn(HttpClient client, HttpHost host, HttpRequest request) {
        try {
            // Same pass-through for a host and request with no handler.
            if (client == null || request == null) { // check params
                return null;
            }
            return client.execute(host, request);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Deprecated
    public static HttpResponse execute_SNIn(HttpClient client, HttpUriRequest request, HttpContext context) {
        try {
            // Same pass-through for a URI request with a context.
            if (client == null || request == null) { // check params
                return null;
            }
            return client.execute(request, context);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Deprecated
    public static Object execute_SNIn(HttpClient client, HttpUriRequest request, ResponseHandler handler, HttpContext context) {
        try {
            // Same pass-through for a URI request with a handler and a context.
            if (client == null || request == null) { // check params
                return null;
            }
            return client.execute(request, handler, context);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Deprecated
    public static Object execute_SNIn(HttpClient client, HttpUriRequest request, ResponseHandler handler) {
        try {
            // Same pass-through for a URI request with a handler only.
            if (client == null || request == null) { // check params
                return null;
            }
            return client.execute(request, handler);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    /**
     * 设置WebView监听，在WebView加载前调用
     *
     * @param view             WebView
     * @param initData
     * @param jsWebViewClient  JSWebViewClient
     * @param jsWebChromeClient JSWebChromeClient
     * @return WebView
     */
    public static WebView setWebViewListener_SNIn(WebView view, String initData, JSWebViewClient jsWebViewClient, JSWebChromeClient jsWebChromeClient) {
        // Without Cloudytrace the same WebView comes back untouched. With Cloudytrace the result
        // is whatever SNInstrumentation returns, so callers should keep using the returned view.
        if (!hasCloudytrace) {
            return view;
        }
        return SNInstrumentation.setWebViewListener(view, initData, jsWebViewClient, jsWebChromeClient);
    }

    /**
     * 退出WebView，在WebView destroy前调用
     *
     * @param webView
     */
    public static void quitWebView_SNIn(WebView webView) {
        // Without Cloudytrace this is a no-op, so it can always be called before destroying a
        // WebView.
        if (!hasCloudytrace) {
            return;
        }
        SNInstrumentation.quitWebView(webView);
    }

    /**
     * 设置自定义事件
     *
     * @param eventType
     * @param content
     */
    public static void setCustomEvent(String eventType, String pn, String content) {
        // TrackProxy receives the event whether or not start has run; StatisticsProcessor only
        // after start.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setCustomEvent(eventType, pn, content);
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setCustomEvent(eventType, pn, content);
        }
    }

    /**
     * 设置指标：页面点击
     *
     * @param pn
     * @param content
     */
    public static void setCustomEventOnClick(String pn, String content) {
        // Shorthand that fixes the event type to "click".
        setCustomEvent("click", pn, content);
    }

    /**
     * 用户自定义事件
     *
     * @param eventType
     * @param content
     */
    public static void setCustomEvent(String eventType, Map<String, String> content) {
        // A null or empty map is dropped before either SDK is called. TrackProxy receives the map
        // as JSON text, e.g. {"k":"v"} becomes "{\"k\":\"v\"}", while StatisticsProcessor receives
        // the Map itself.
        if ((content == null) || content.isEmpty()) {
            return;
        }
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setCustomEvent(eventType, new JSONObject(content).toString());
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setCustomEvent(eventType, content);
        }
    }

    /**
     * 设置指标：统一事件点击上报
     *
     * @param content
     */
    public static void setClickEvent(Map<String, String> content) {
        // The event is dropped unless the map holds pageid, modid and eleid keys; their values are
        // not checked, so empty or null values pass.
        if (!checkEventDetail(content)) {
            return;
        }
        setCustomEvent("comclick", content);
    }

    /**
     * 设置指标：统一事件点击上报
     *
     * @param pageId  页面ID  非空
     * @param modId   模块ID  非空
     * @param eleId   元素ID  非空
     * @param content
     */
    public static void setClickEvent(String pageId, String modId, String eleId, Map<String, String> content) {
        // Any empty id logs the three ids at info level and drops the event.
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(modId) || TextUtils.isEmpty(eleId)) {
            LogUtils.i("CustomStatisticsProxy", "setClickEvent:" + pageId + "&" + modId + "&" + eleId);
            return;
        }
        // A new HashMap is built so that the caller's map is never modified. The three ids are put
        // after putAll, so they override the same keys in content; e.g. content {"pageid":"x"}
        // with pageId "p1" sends pageid=p1.
        Map<String, String> map = new HashMap<>();
        if (content != null && !content.isEmpty()) {
            map.putAll(content);
        }
        map.put("pageid", pageId);
        map.put("modid", modId);
        map.put("eleid", eleId);
        setCustomEvent("comclick", map);
    }

    /**
     * Checks only that the three keys are present; it does not check their values.
     */
    private static boolean checkEventDetail(Map<String, String> content) {
        return content != null && !content.isEmpty()
                && content.containsKey("pageid")
                && content.containsKey("modid")
                && content.containsKey("eleid");
    }

    /**
     * 设置指标：统一事件曝光上报
     *
     * @param content
     */
    public static void setExposureEvent(Map<String, String> content) {
        // Same key check as setClickEvent, then sent as an "exposure" event type.
        if (!checkEventDetail(content)) {
            return;
        }
        setCustomEvent("exposure", content);
    }

    /**
     * 设置指标：统一事件曝光上报
     *
     * @param pageId  页面ID  非空
     * @param modId   模块ID  非空
     * @param eleId   元素ID  非空
     * @param content
     */
    public static void setExposureEvent(String pageId, String modId, String eleId, Map<String, String> content) {
        // Same id check and merge as the four-argument setClickEvent, with the event type
        // "exposure".
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(modId) || TextUtils.isEmpty(eleId)) {
            LogUtils.i("CustomStatisticsProxy", "setExposureEvent:" + pageId + "&" + modId + "&" + eleId);
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (content != null && !content.isEmpty()) {
            map.putAll(content);
        }
        map.put("pageid", pageId);
        map.put("modid", modId);
        map.put("eleid", eleId);
        setCustomEvent("exposure", map);
    }

    /**
     * 埋点指标曝光度
     *
     * @param content
     */
    @Deprecated
    public static void setExporeEvent(Map<String, String> content) {
        // The older exposure path: TrackProxy gets the event type "expore" with JSON text, and
        // StatisticsProcessor gets its dedicated setExporeEvent instead of setCustomEvent.
        if ((content == null) || content.isEmpty()) {
            return;
        }
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setCustomEvent("expore", new JSONObject(content).toString());
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setExporeEvent(content);
        }

    }

    /**
     * 埋点曝光度
     *
     * @param moduleId        模块编码
     * @param moduleName      模块名称
     * @param promotionInfoId 推广信息标识
     */
    @Deprecated
    public static void setExporeEvent(String moduleId, String moduleName, String promotionInfoId) {
        // The three arguments are stored under the keys fname, pagename and abtest without any
        // emptiness check, and the map is then sent exactly like the one-argument variant.
        Map<String, String> content = new HashMap<>();
        content.put("fname", moduleId);
        content.put("pagename", moduleName);
        content.put("abtest", promotionInfoId);
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setCustomEvent("expore", new JSONObject(content).toString());
        }
        if (hasSA && isStart) {
            // Calls SA directly; the device-info SDK has already received the event above.
            StatisticsProcessor.setExporeEvent(content);
        }
    }

    /**
     * 调用setCustomData 后调用此方法
     *
     * @param activity
     */
    @Deprecated
    public static void onResume(Context activity, String pageName) {
        // TrackProxy always sees the resume. After start, an empty pageName picks
        // StatisticsProcessor's name-less onResume, and Cloudytrace gets its own onResume.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(activity, pageName);
        }
        if (!isStart) return;

        if (hasSA) {
            if (TextUtils.isEmpty(pageName)) {
                StatisticsProcessor.onResume(activity);
            } else {
                StatisticsProcessor.onResume(activity, pageName);
            }
        }
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.onResume(activity);
        }
    }

    /**
     * 设置Fragment页面统计领域名（页面展示时调用）
     *
     * @param fragment
     * @param pageName Fragment类名
     */
    @Deprecated
    public static void onResume(Fragment fragment, String pageName) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(fragment, pageName);
        }
        // Fragment resumes reach TrackProxy and StatisticsProcessor only; Cloudytrace is not told
        // of fragments.
        if (!(hasSA) || !isStart) {
            return;
        }
        if (TextUtils.isEmpty(pageName)) {
            StatisticsProcessor.onResume(fragment);
        } else {
            StatisticsProcessor.onResume(fragment, pageName);
        }
    }

    /**
     * 设置Fragment页面统计领域名（页面展示时调用）
     *
     * @param fragment
     * @param pageName Fragment类名
     */
    @Deprecated
    public static void onResume(androidx.fragment.app.Fragment fragment, String pageName) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(fragment, pageName);
        }
        // Same flow for androidx fragments as for platform fragments.
        if (!(hasSA) || !isStart) {
            return;
        }
        if (TextUtils.isEmpty(pageName)) {
            StatisticsProcessor.onResume(fragment);
        } else {
            StatisticsProcessor.onResume(fragment, pageName);
        }
    }

    /**
     * 调用setCustomData 前调用此方法
     *
     * @param activity
     */
    @Deprecated
    public static void onPause(Context activity) {
        // StatisticsProcessor receives four empty strings for title and page names; Cloudytrace
        // receives only the context.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(activity);
        }
        if (!isStart) return;

        if (hasSA) {
            StatisticsProcessor.onPause(activity, "", "", "", "");
        }
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.onPause(activity);
        }
    }

    @Deprecated
    public static void onPause(Context activity, String title, String pagename, String refpagename, String refpgtitle) {
        if (hasDeviceInfoSdk) {
            // The page details go to TrackProxy and StatisticsProcessor; Cloudytrace pause carries
            // no page fields.
            com.mivaro.mobile.epa.device.TrackProxy.onPause(activity, title, pagename, refpagename, refpgtitle);
        }
        if (!isStart) return;

        if (hasSA) {
            StatisticsProcessor.onPause(activity, title, pagename, refpagename, refpgtitle);
        }
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.onPause(activity);
        }
    }

    /**
     * 埋点页面信息
     *
     * @param activity
     * @param title
     * @param pagename 页面名
     */
    @Deprecated
    public static void onPause(Context activity, String title, String pagename, String refpagename, String refpgtitle, Map<String, String> map) {
        // The extra map goes only to StatisticsProcessor; TrackProxy receives the five-string form
        // without it.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(activity, title, pagename, refpagename, refpgtitle);
        }
        if (!isStart) return;

        if (hasSA) {
            StatisticsProcessor.onPause(activity, title, pagename, refpagename, refpgtitle, map);
        }
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.onPause(activity);
        }
    }

    @Deprecated
    public static void onPause(Fragment fragment) {
        // Fragment pause: StatisticsProcessor receives empty strings for the page fields, and
        // Cloudytrace is not called.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(fragment);
        }
        if (!(hasSA) || !isStart) {
            return;
        }
        StatisticsProcessor.onPause(fragment, "", "", "", "");
    }

    @Deprecated
    public static void onPause(Fragment fragment, String title, String pagename, String refpagename, String refpgtitle) {
        // Fragment pause with page fields; TrackProxy first, then StatisticsProcessor after start.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(fragment, title, pagename, refpagename, refpgtitle);
        }
        if (!(hasSA) || !isStart) {
            return;
        }
        StatisticsProcessor.onPause(fragment, title, pagename, refpagename, refpgtitle);
    }

    @Deprecated
    public static void onPause(Fragment fragment, String title, String pagename, String refpagename, String refpgtitle, Map<String, String> map) {
        // The map reaches StatisticsProcessor only; TrackProxy is called without it.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(fragment, title, pagename, refpagename, refpgtitle);
        }
        if (!(hasSA) || !isStart) {
            return;
        }

        StatisticsProcessor.onPause(fragment, title, pagename, refpagename, refpgtitle, map);
    }

    @Deprecated
    public static void onPause(androidx.fragment.app.Fragment fragment) {
        // androidx equivalent of the empty-field fragment pause.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(fragment);
        }
        if (!(hasSA) || !isStart) {
            return;
        }
        StatisticsProcessor.onPause(fragment, "", "", "", "");
    }

    @Deprecated
    public static void onPause(androidx.fragment.app.Fragment fragment, String title, String pagename, String refpagename, String refpgtitle) {
        // androidx equivalent of the fragment pause with page fields.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(fragment, title, pagename, refpagename, refpgtitle);
        }
        if (!(hasSA) || !isStart) {
            return;
        }
        StatisticsProcessor.onPause(fragment, title, pagename, refpagename, refpgtitle);
    }

    @Deprecated
    public static void onPause(androidx.fragment.app.Fragment fragment, String title, String pagename, String refpagename, String refpgtitle, Map<String, String> map) {
        // androidx equivalent; again the map reaches StatisticsProcessor only.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(fragment, title, pagename, refpagename, refpgtitle);
        }
        if (!(hasSA) || !isStart) {
            return;
        }
        StatisticsProcessor.onPause(fragment, title, pagename, refpagename, refpgtitle, map);
    }

    /**
     * 重命名Actvity统计领域名
     *
     * @param activity
     * @param pageName Activity类名
     */
    public static void reNamePageName(Context activity, String pageName) {
        // Renaming is handled by TrackProxy alone and does not depend on start.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.reNamePageName(activity, pageName);
        }
    }

    /**
     * 重命名Fragment页面统计领域名
     *
     * @param fragment
     * @param pageName Fragment类名
     */
    public static void reNamePageName(Fragment fragment, String pageName) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.reNamePageName(fragment, pageName);
        }
    }

    /**
     * 重命名Fragment页面统计领域名
     *
     * @param fragment
     * @param pageName Fragment类名
     */
    public static void reNamePageName(androidx.fragment.app.Fragment fragment, String pageName) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.reNamePageName(fragment, pageName);
        }
    }

    /**
     * 设置会员用户名，在登陆成功以后设置
     *
     * @param loginName
     */
    public static void setLoginName(String loginName) {
        // The login name goes to TrackProxy at once and to StatisticsProcessor only after start.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setLoginName(loginName);
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setLoginName(loginName);
        }
    }

    /**
     * 设置登出
     */
    public static void setLogout() {
        // Logout is mirrored to both SDKs under the same gates as setLoginName.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setLogout();
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setLogout();
        }
    }

    /**
     * 切换线上线下环境
     *
     * @param urlSitOrPrd 环境：URL_SIT、URL_PRD、URL_PREXG、URL_PRE
     */
    public static void setUrlsitOrprd(int urlSitOrPrd) {
        // TrackProxy's environment can change before start; StatisticsProcessor's only after it.
        // Cloudytrace's environment is not changed by this method.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.config().setUrlsitOrprd(UrlEnvMapper.getTrackUrlEnv(urlSitOrPrd));
        }
        if (!isStart) return;
        if (hasSA) {
            StatisticsProcessor.setUrlsitOrprd(UrlEnvMapper.getSaUrlEnv(urlSitOrPrd));
        }
    }

    @Deprecated
    public static void setCloudytraceEnv(int urlSitOrPrd) {
    }

    /**
     * 上报注册信息
     *
     * @param cstmNum
     */
    public static void setRegistr(String cstmNum) {
        // StatisticsProcessor receives an empty map of extra fields (initial capacity 1) together
        // with the member number.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setRegister(cstmNum);
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setRegistr(cstmNum, new HashMap<String, String>(1));
        }
    }

    /**
     * 上报订单信息
     *
     * @param cstmNum   会员号
     * @param tradePlat 交易平台
     */
    public static void setOrder(String cstmNum, String tradePlat) {
        // Same pattern as setRegistr: TrackProxy with two fields, StatisticsProcessor with an
        // additional empty map.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setOrder(cstmNum, tradePlat);
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setOrder(cstmNum, tradePlat, new HashMap<String, String>(1));
        }
    }

    @Deprecated
    public static void setMSAUserId(String oaId) {
    }

    @Deprecated
    public static void setBSCustomData(String data) {
    }


    /**
     * 设置是否支持指纹
     *
     * @param usePrint
     */
    public static void setSupportFingerPrint(int usePrint) {
        // Written straight into TrackProxy's config; no other SDK gets it and start is not
        // required.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.config().setSupportFingerprint(usePrint);
        }
    }

    /**
     * 设置前一个版本名称
     *
     * @param versionName String 版本名
     */
    public static void setPreviousVersionName(String versionName) {
        // The previous version goes to TrackProxy always and to StatisticsProcessor after start.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setPreviousVersionName(versionName);
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setPreviousVersionName(versionName);
        }
    }

    /**
     * 设置实时发送还是准实时发送
     *
     * @param sendMode
     */
    public static void setTimelySendMode(int sendMode) {
        // Only StatisticsProcessor has a send mode, so nothing happens unless it is present and
        // started.
        if (hasSA && isStart) {
            StatisticsProcessor.setTimelySendMode(sendMode);
        }
    }

    /**
     * 设置广告活动来源信息
     */
    public static void setAdvertSource(String cpName, String cpnName, String adgroupName, String adName, String searchWord) {
        // Advert source fields are mirrored to both SDKs in the same argument order.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setAdvertSource(cpName, cpnName, adgroupName, adName, searchWord);
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setAdvertSource(cpName, cpnName, adgroupName, adName, searchWord);
        }
    }

    /**
     * 设置网站搜索字段信息
     *
     * @param webName
     * @param webColumn
     * @param keyword
     * @param impress
     * @param adPambn
     * @param adPamns
     * @param entry
     */
    public static void setSearch(String webName, String webColumn, String keyword, String impress,
                                 String adPambn, String adPamns, String entry) {
        // Both SDKs take an eighth search argument, which is always passed as an empty string
        // here.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setSearch(webName, webColumn, keyword, impress, adPambn, adPamns, entry, "");
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setSearch(webName, webColumn, keyword, impress, adPambn, adPamns, entry, "");
        }
    }

    /**
     * 设置会员号
     *
     * @param membershipNumber 会员号
     */
    public static void setMembershipNumber(String membershipNumber) {
        // TrackProxy gets the number and, at once, a login event whose content is a JSON object
        // holding it.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.setMembershipNumber(membershipNumber);

            // 登录成功后上报会员号事件
            JSONObject jsonObject = new JSONObject();
            // content starts as "{}", so if put throws, the event is still sent with an empty
            // object.
            String content = jsonObject.toString();
            try {
                // org.json removes the key when the value is null, so a null membershipNumber also
                // yields "{}".
                jsonObject.put("accountNo", membershipNumber);
                content = jsonObject.toString();
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
            com.mivaro.mobile.epa.device.TrackProxy.setCustomEvent(TRACK_LOGIN_EVENT_NAME, content);
        }
        if (hasSA && isStart) {
            StatisticsProcessor.setMembershipNumber(membershipNumber);
        }
    }

    /**
     * WebView中注册WebChromeClient
     *
     * @param context
     */
    public static void registerBridge(Context context, WebView webView, WebChromeClient client) {
        // The bridge is registered only when StatisticsProcessor is present and started; otherwise
        // the WebView keeps its existing client.
        if (hasSA && isStart) {
            StatisticsProcessor.registerBridge(context, webView, client);
        }
    }

    /**
     * 初始化后，用于JS Promt触发打点
     *
     * @param message
     * @param defaultValue
     */
    public static void onSDkJSPromt(String message, String defaultValue) {
        // Forwards JS prompt data only after start; before that the prompt is dropped.
        if (hasSA && isStart) {
            StatisticsProcessor.onSDkJSPromt(message, defaultValue);
        }
    }

    /**
     * 动态控制日志开关，true：开 false：关
     *
     * @param isStart
     */
    public static void setIsStart(boolean isStart) {
        // Affects every isStart check in this class. False silences the gated StatisticsProcessor
        // and Cloudytrace calls while TrackProxy calls go on; true opens the gates whether or not
        // start has run.
        CustomStatisticsProxy.isStart = isStart;
    }

    /**
     * 记录日志状态
     *
     * @param path
     * @param descriptor
     */
    public static void recordLogStatus(String path, String descriptor) {
        // Log record: status "0", cost 0, and empty interface, error code and router IP.
        recordBaseStatus(STATUS_LOG, path, 0, "", "", descriptor, "");
    }

    /**
     * 记录日志状态
     *
     * @param path
     * @param ifName
     * @param errCode
     * @param descriptor
     */
    public static void recordLogStatus(String path, String ifName, String errCode, String descriptor) {
        // Log record that also carries an interface name and error code.
        recordBaseStatus(STATUS_LOG, path, 0, ifName, errCode, descriptor, "");
    }

    /**
     * 开始状态put
     *
     * @param path
     */
    public static void recordStartStatus(String path) {
        // Start record: only the path is filled; every other field is empty or 0.
        recordBaseStatus(STATUS_START, path, 0, "", "", "", "");
    }

    /**
     * 成功状态put
     *
     * @param path
     * @param costtime
     */
    public static void recordSuccessStatus(String path, long costtime) {
        // Success record with the measured cost and no other details.
        recordBaseStatus(STATUS_SUCCESS, path, costtime, "", "", "", "");
    }

    /**
     * 成功状态put
     *
     * @param path
     * @param costtime
     * @param descriptor
     */
    public static void recordSuccessStatus(String path, long costtime, String descriptor) {
        // Success record that also keeps a description in eerrdetail.
        recordBaseStatus(STATUS_SUCCESS, path, costtime, "", "", descriptor, "");
    }

    /**
     * 失败状态put
     *
     * @param path
     * @param ifName
     * @param errCode
     * @param descriptor
     */
    public static void recordFailStatus(String path, String ifName, String errCode, String descriptor) {
        // Only failure records fill erouterip, taking the host IP from DeviceInfoUtil at the
        // moment of the call.
        recordBaseStatus(STATUS_FAIL, path, 0, ifName, errCode, descriptor, DeviceInfoUtil.getHostIp());
    }

    private static void recordBaseStatus(String estatus, String emodule, long ecost, String eif, String eerrcode, String eerrdetail, String erouterip) {
        // All seven fields are always present, with empty strings for unused ones; ecost is stored
        // boxed as a Long.
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("estatus", estatus);
        mHashMap.put("emodule", emodule);
        mHashMap.put("ecost", ecost);
        mHashMap.put("eif", eif);
        mHashMap.put("eerrcode", eerrcode);
        mHashMap.put("eerrdetail", eerrdetail);
        mHashMap.put("erouterip", erouterip);
        // Sent as one Cloudytrace custom-data entry under a fixed key and item, marked important,
        // and only after start.
        if (hasCloudytrace && isStart) {
            CloudytraceStatisticsProcessor.setCustomData("IPCC", "SNmobile4", mHashMap, true);
        }

    }

    /**
     * 上传业务异常的信息
     *
     * @param interfaceId
     * @param clientId
     * @param clientName
     * @param pageName
     * @param exception
     * @param uomResultCode
     * @param uomErrorCode
     * @param uomErrorDesc
     * @param errType
     */
    public static void setUomBusiExceptionData(String interfaceId, String clientId, String clientName, String pageName, String exception, String uomResultCode, String uomErrorCode, String uomErrorDesc, String errType) {
        // Goes only to Cloudytrace and does not wait for start.
        if (hasCloudytrace) {
            // Truncation example: a 200-character exception is cut to its first 128 characters;
            // null or short text is sent as it is.
            if (!TextUtils.isEmpty(exception) && exception.length() > MAX_ERRORDETAIL) {
                exception = exception.substring(0, MAX_ERRORDETAIL);
            }
            // An empty interfaceId or clientId logs both values at debug level and sends nothing.
            if (TextUtils.isEmpty(interfaceId) || TextUtils.isEmpty(clientId)) {
                LogUtils.d("CustomStatisticsProxy", "module=" + interfaceId + " activityName=" + clientId);
            } else {
                CloudytraceStatisticsProcessor.setBusiExceptionData(interfaceId, clientId, clientName, pageName, exception, uomResultCode, uomErrorCode, uomErrorDesc, errType);
            }
        }
    }

    /**
     * 上传业务异常的信息
     *
     * @param interfaceId
     * @param clientId
     * @param clientName
     * @param pageName
     * @param exception
     */
    public static void setUomBusiExceptionData(String interfaceId, String clientId, String clientName, String pageName, String exception) {
        // Short form that fills the result code, error code, description and error type with fixed
        // defaults.
        setUomBusiExceptionData(interfaceId, clientId, clientName, pageName, exception, "0", "3", "", "2");
    }

    /**
     * 获取uom接口ID
     *
     * @param url
     * @return
     */
    public static String getUomInterfaceId(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String value = "";
        try {
            Uri uri = Uri.parse(url);
            value = uri.getLastPathSegment();
            // A URL whose path has no segments gives "" here.
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            int index = value.indexOf(".");
            // index > 0 rather than >= 0, so a segment that starts with a dot, such as ".cfg", is
            // returned whole.
            if (index > 0) {
                value = value.substring(0, index);
            }
        } catch (Exception e) {
            // On an exception the method returns whatever value held at that point instead of
            // rethrowing.
            LogUtils.logException(e);
        }

        return value;
    }

    /**
     * 获取uom错误码：fromPageName-toPageName_url编码后的url-2接口id
     *
     * @param fromPageName
     * @param toPageName
     * @param url
     * @param interfaceId
     * @return
     */
    public static String getUomErrCode(String fromPageName, String toPageName, String url, String interfaceId) {
        // Result form is from-to_encodedUrl-2interfaceId. Example: "A", "B", "a-b_c", "9" turns
        // the URL into "a+b=c", encodes it to "a%2Bb%3Dc", and returns "A-B_a%2Bb%3Dc-29".
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(fromPageName).append("-").append(toPageName).append("_");
            if (!TextUtils.isEmpty(url)) {
                // Dashes and underscores are replaced before encoding, so they cannot be confused
                // with the separators of the result; the URL-encoding then turns '+' and '=' into
                // %2B and %3D.
                sb.append(URLEncoder.encode(url.replace("-", "+").replace("_", "="), "UTF-8"));
            } else {
                // A null URL is appended by StringBuilder as the text "null"; an empty URL adds
                // nothing.
                sb.append(url);
            }
            // The digit 2 is joined directly to interfaceId with no separator.
            return sb.append("-").append("2").append(interfaceId).toString();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset the platform must support, so this catch is not expected to run;
            // if it does, the result is "".
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * 用于Cloudytrace OnResume 业务打点
     *
     * @param context
     */
    public static void onResumeForCloudytrace(Context context) {
        // Cloudytrace-only resume; TrackProxy and StatisticsProcessor are not told.
        if (!isStart) return;
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.onResume(context);
        }
    }

    public static void onResumeForCloudytrace(Context context, String pgName) {
        // Variant that also passes a page name to Cloudytrace.
        if (!isStart) return;
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.onResume(context, pgName);
        }
    }

    /**
     * 用于Cloudytrace OnPause 业务打点
     *
     * @param context
     */
    public static void onPauseForCloudytrace(Context context) {
        // Cloudytrace-only pause counterpart of onResumeForCloudytrace.
        if (!isStart) return;
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.onPause(context);
        }
    }

    /**
     * 设置 Cloudytrace页面name
     */
    public static void setPageTraceNameForCloudytrace(Context context, String pageTraceName) {
        // Sets the Cloudytrace page name for this context, only after start.
        if (!isStart) return;
        if (hasCloudytrace) {
            CloudytraceStatisticsProcessor.setPageTraceName(context, pageTraceName);
        }
    }

    /**
     * TrackProxy resumes before the start check; StatisticsProcessor only after start. Cloudytrace
     * is left to onResumeForCloudytrace.
     */
    public static void onResumeForSA(Context activity) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(activity);
        }
        if (!isStart) return;
        if (hasSA) {
            StatisticsProcessor.onResume(activity);
        }
    }


    public static void onResumeForSA(Context activity, String pgName) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(activity, pgName);
        }
        if (!isStart) return;
        if (hasSA) {
            // An empty pgName picks the name-less StatisticsProcessor overload, the same choice
            // onResume makes.
            if (TextUtils.isEmpty(pgName)) {
                StatisticsProcessor.onResume(activity);
            } else {
                StatisticsProcessor.onResume(activity, pgName);
            }
        }
    }

    /**
     * TrackProxy gets only pageId; pagetitle and params reach StatisticsProcessor alone.
     */
    public static void onResumeForSA(Context activity, String pageId, String pagetitle, Map<String, String> params) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(activity, pageId);
        }
        if (!isStart) return;
        if (hasSA) {
            StatisticsProcessor.onResume(activity, pageId, pagetitle, params);
        }
    }

    /**
     * 埋点页面信息
     *
     * @param activity
     * @param title
     * @param pagename 页面名
     */
    public static void onPauseForSA(Context activity, String title, String pagename, String refpagename, String refpgtitle) {
        // Pause for TrackProxy and, after start, StatisticsProcessor, with no Cloudytrace call.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(activity, title, pagename, refpagename, refpgtitle);
        }
        if (!isStart) return;
        if (hasSA) {
            StatisticsProcessor.onPause(activity, title, pagename, refpagename, refpgtitle);
        }
    }

    /**
     * 埋点页面信息
     *
     * @param activity
     * @param title
     * @param pagename 页面名
     */
    public static void onPauseForSA(Context activity, String title, String pagename, String refpagename, String refpgtitle, Map<String, String> map) {
        // The map reaches StatisticsProcessor only.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(activity, title, pagename, refpagename, refpgtitle);
        }
        if (!isStart) return;
        if (hasSA) {
            StatisticsProcessor.onPause(activity, title, pagename, refpagename, refpgtitle, map);
        }
    }

    /**
     * Fragment resume: TrackProxy always; StatisticsProcessor only when present and started.
     */
    public static void onResumeForSA(Fragment activity) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(activity);
        }
        if (!(hasSA) || !isStart) return;
        StatisticsProcessor.onResume(activity);
    }

    public static void onResumeForSA(androidx.fragment.app.Fragment activity) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(activity);
        }
        if (!(hasSA) || !isStart) return;
        StatisticsProcessor.onResume(activity);
    }

    /**
     * An empty pgName falls back to the name-less StatisticsProcessor resume.
     */
    public static void onResumeForSA(Fragment activity, String pgName) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(activity, pgName);
        }
        if (!(hasSA) || !isStart) return;
        if (TextUtils.isEmpty(pgName)) {
            StatisticsProcessor.onResume(activity);
        } else {
            StatisticsProcessor.onResume(activity, pgName);
        }
    }

    public static void onResumeForSA(androidx.fragment.app.Fragment activity, String pgName) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(activity, pgName);
        }
        if (!(hasSA) || !isStart) return;
        if (TextUtils.isEmpty(pgName)) {
            StatisticsProcessor.onResume(activity);
        } else {
            StatisticsProcessor.onResume(activity, pgName);
        }
    }

    /**
     * As with the Context form, TrackProxy sees only pageId.
     */
    public static void onResumeForSA(Fragment fragment, String pageId, String pagetitle, Map<String, String> params) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(fragment, pageId);
        }
        if (!(hasSA) || !isStart) return;
        StatisticsProcessor.onResume(fragment, pageId, pagetitle, params);
    }

    public static void onResumeForSA(androidx.fragment.app.Fragment fragment, String pageId, String pagetitle, Map<String, String> params) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(fragment, pageId);
        }
        if (!(hasSA) || !isStart) return;
        StatisticsProcessor.onResume(fragment, pageId, pagetitle, params);
    }

    /**
     * Fragment pause with page fields for both SDKs.
     */
    public static void onPauseForSA(Fragment fragment, String title, String pagename, String refpagename, String refpgtitle) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(fragment, title, pagename, refpagename, refpgtitle);
        }
        if (!(hasSA) || !isStart) return;
        StatisticsProcessor.onPause(fragment, title, pagename, refpagename, refpgtitle);
    }

    /**
     * The map goes only to StatisticsProcessor.
     */
    public static void onPauseForSA(Fragment fragment, String title, String pagename, String refpagename, String refpgtitle, Map<String, String> map) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(fragment, title, pagename, refpagename, refpgtitle);
        }
        if (!(hasSA) || !isStart) return;
        StatisticsProcessor.onPause(fragment, title, pagename, refpagename, refpgtitle, map);
    }

    public static void onPauseForSA(androidx.fragment.app.Fragment fragment, String title, String pagename, String refpagename, String refpgtitle) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(fragment, title, pagename, refpagename, refpgtitle);
        }
        if (!(hasSA) || !isStart) return;
        StatisticsProcessor.onPause(fragment, title, pagename, refpagename, refpgtitle);
    }

    public static void onPauseForSA(androidx.fragment.app.Fragment fragment, String title, String pagename, String refpagename, String refpgtitle, Map<String, String> map) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(fragment, title, pagename, refpagename, refpgtitle);
        }
        if (!(hasSA) || !isStart) return;
        StatisticsProcessor.onPause(fragment, title, pagename, refpagename, refpgtitle, map);
    }

    /**
     * Builds "pageid=...;pgtitle=..." and then ";key=value" for each parameter, all passed through
     * PageParamFilter. If the filter leaves them unchanged, "p1", "Home" and {"k":"v"} give
     * "pageid=p1;pgtitle=Home;k=v".
     */
    public static String getSANewPageName(String pageId, String pageTitle, Map<String, String> params) {
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(pageTitle)) {
            return "";
        }
        String pageId_ = PageParamFilter.filter(pageId);
        String pageTitle_ = PageParamFilter.filter(pageTitle);
        // Filtering can empty a value, so the check is repeated after it; an emptied id or title
        // gives "".
        if (TextUtils.isEmpty(pageId_) || TextUtils.isEmpty(pageTitle_)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("pageid=").append(pageId_);
        sb.append(";pgtitle=").append(pageTitle_);
        if (params != null && !params.isEmpty()) {
            // Parameters follow the map's own iteration order, so a HashMap can give a different
            // order from call to call.
            for (String key : params.keySet()) {
                String value = params.get(key);
                String key_ = PageParamFilter.filter(key);
                String value_ = PageParamFilter.filter(value);
                // Only an empty filtered key drops the pair; an empty filtered value is kept and
                // gives "key=".
                if (!TextUtils.isEmpty(key_)) {
                    sb.append(";").append(key_).append("=").append(value_);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Same format without PageParamFilter. A null value is appended as the text "null", e.g.
     * {"k":null} adds ";k=null".
     */
    public static String getSANewPageNameNoFilter(String pageId, String pageTitle, Map<String, String> params) {
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(pageTitle)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("pageid=").append(pageId);
        sb.append(";pgtitle=").append(pageTitle);
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (!TextUtils.isEmpty(key)) {
                    sb.append(";").append(key).append("=").append(value);
                }
            }
        }
        return sb.toString();
    }


    /**
     * 用于统计分析上传
     */
    public static void doTrackUpload() {
        // Asks TrackProxy to upload what it has collected; no other SDK is involved.
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.doUpload();
        }
    }

    /**
     * The OnlyForTrack methods reach TrackProxy alone and ignore isStart, for screens that should
     * not report to the other SDKs.
     */
    public static void onResumeOnlyForTrack(Context activity) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(activity);
        }
    }

    public static void onResumeOnlyForTrack(Context activity, String pgName) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(activity, pgName);
        }
    }

    public static void onPauseOnlyForTrack(Context activity, String title, String pagename, String refpagename, String refpgtitle) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(activity, title, pagename, refpagename, refpgtitle);
        }
    }

    public static void onResumeOnlyForTrack(Fragment activity) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(activity);
        }
    }

    public static void onResumeOnlyForTrack(androidx.fragment.app.Fragment activity) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(activity);
        }
    }

    public static void onResumeOnlyForTrack(Fragment activity, String pgName) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(activity, pgName);
        }
    }

    public static void onResumeOnlyForTrack(androidx.fragment.app.Fragment activity, String pgName) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onResume(activity, pgName);
        }
    }

    /**
     * Fragment pause for TrackProxy only.
     */
    public static void onPauseOnlyForTrack(Fragment fragment, String title, String pagename, String refpagename, String refpgtitle) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(fragment, title, pagename, refpagename, refpgtitle);
        }
    }

    public static void onPauseOnlyForTrack(androidx.fragment.app.Fragment fragment, String title, String pagename, String refpagename, String refpgtitle) {
        if (hasDeviceInfoSdk) {
            com.mivaro.mobile.epa.device.TrackProxy.onPause(fragment, title, pagename, refpagename, refpgtitle);
        }
    }

    /**
     * Synchronized on the class, so concurrent calls reach TrackProxy.setOaId one at a time; a
     * null or empty id is ignored.
     */
    public synchronized static void syncOaid(String OAId) {
        if (StringUtil.isEmptyOrNull(OAId)) {
            return;
        }
        if (hasDeviceInfoSdk) {
            TrackProxy.setOaId(OAId);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T does nothing at runtime, so the original Throwable,
        // checked or not, is thrown as it is, and the RuntimeException return type is never
        // actually produced.
        throw (T) thrown;
    }
}
