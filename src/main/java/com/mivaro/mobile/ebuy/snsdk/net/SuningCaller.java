/*
 * Holds one process-wide network setup: a Volley request queue built lazily on an OkHttp-backed
 * stack, one shared cookie manager, the user agent, and hooks for rewriting URLs, checking HTTPS
 * and reporting task errors. Callers get the singleton and call init with a Context before queuing
 * any request. They then add requests through addToRequestQueue, which first lets the cookie
 * manager prepare public cookies for the URL. SuningHurlStack reads the URL-modify flag and the
 * HTTPS verifier back from this singleton each time it opens a connection, so setter changes apply
 * to later connections.
 */
package com.mivaro.mobile.ebuy.snsdk.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.mivaro.mobie.ebuy.encrypt.AESUtils;
import com.mivaro.mobile.ebuy.snsdk.net.cookie.SuningCompatCookieManager;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.modify.ConnectURLModifier;
import com.mivaro.mobile.ebuy.snsdk.net.modify.HttpModifier;
import com.mivaro.mobile.ebuy.snsdk.net.modify.RequestUrlModifier;
import com.mivaro.mobile.ebuy.snsdk.net.okhttp.SuningOkHttpStack;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.OkHttpClient;

public class SuningCaller {

  /**
   * Created on the first getInstance call and then reused; SuningHurlStack also reaches it
   * statically.
   */
  private static SuningCaller sInstance = null;
  private Context mContext;
  private  RequestQueue mRequestQueue;

  /**
   * Used until init reads the package version; it is built once when the class loads, so the OS
   * release, language and model come from that moment.
   */
  private static final String DEFAULT_USER_AGENT = "Mozilla/5.0(Linux; U;SNEBUY-APP;SNCLIENT; Android " + android.os.Build.VERSION.RELEASE + "; " + Locale.getDefault().getLanguage() + "; " + Build.MODEL + ") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";

  private String mUserAgent = DEFAULT_USER_AGENT;

  private String mPageHeaderKey;

  private boolean mEncryptEnable;

  private SuningHttpsVerifer mSuningHttpsVerifer;
  /**
   * 禁用 url modifier将数据原样提交
   */
  private boolean mDisallowModifyUrl;

  @Deprecated
  private HttpUrlModifier mHttpUrlModifier;
  /**
   * 请求url修改器
   */
  private RequestUrlModifier mRequestUrlModifier;
  /**
   * 错误处理
   */
  private OnTaskErrorListener mOnTaskErrorListener;

  /**
   * The same instance becomes the default CookieHandler when init allows it, feeds the HTTP stack,
   * and backs every cookie getter and setter below.
   */
  private final SuningCompatCookieManager mCookieManager = new SuningCompatCookieManager();
  /**
   * Declared as SuningHurlStack but always built as SuningOkHttpStack, which is why setOk3Enabled
   * and getOKHttpClient can cast it.
   */
  private final SuningHurlStack mSuningHurlStack = new SuningOkHttpStack(mCookieManager);

  private HttpModifier mHttpModifier;

  private SuningCaller() {
  }

  /**
   * Synchronized so that two threads making the first call cannot each create an instance.
   */
  public synchronized static SuningCaller getInstance() {
    if (sInstance == null) {
      sInstance = new SuningCaller();
    }
    return sInstance;
  }

  public void init(Context context) {
    this.init(context, true);
  }

  /**
   * Replaces the user agent with one that adds versionName-versionCode, e.g. versionName "2.1" and
   * versionCode 21 give "SNEBUY-APP;2.1-21;SNCLIENT". If the package lookup fails, the user agent
   * keeps its previous value and the error is only logged when logging is enabled. Passing false
   * leaves the JVM's default CookieHandler untouched.
   */
  public void init(final Context context, final boolean enableCookieHandler) {
    mContext = context;
    if (enableCookieHandler) {
      CookieHandler.setDefault(mCookieManager);
    }

    CookieSyncManager.createInstance(mContext);
    PackageManager packageManager = mContext.getPackageManager();
    PackageInfo packageInfo;
    try {
      packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
      mUserAgent = "Mozilla/5.0(Linux; U;SNEBUY-APP;" + packageInfo.versionName + "-" + packageInfo.versionCode
              + ";SNCLIENT; Android " + android.os.Build.VERSION.RELEASE + "; " + Locale.getDefault().getLanguage() + "; " + Build.MODEL + ") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
    } catch (PackageManager.NameNotFoundException e) {
      if (SuningLog.logEnabled) {
        SuningLog.e("SuningCaller.init", e);
      }
    }
  }

  /**
   * Takes the user agent as given and never installs the cookie manager as the default
   * CookieHandler.
   */
  @Deprecated
  public void init(final Context context, String userAgent) {
    mContext = context;
    CookieSyncManager.createInstance(mContext);

    mUserAgent = userAgent;
  }

  public void setUserAgent(String userAgent) {
    mUserAgent = userAgent;
  }

  public void setDebug(boolean debug) {
    VolleyLog.DEBUG = debug;
  }

  public void setSuningHttpsVerifer(SuningHttpsVerifer sslSocketFactory) {
    mSuningHttpsVerifer = sslSocketFactory;
  }

  public SuningHttpsVerifer getSuningHttpsVerifer() {
    return mSuningHttpsVerifer;
  }

  public void setPageHeaderKey(String key) {
    mPageHeaderKey = key;
  }

  public final String getUserAgent() {
    return mUserAgent;
  }

  public String getPageHeaderKey() {
    // Falls back to "sn_page_source" when no key was set or the key is empty.
    return TextUtils.isEmpty(mPageHeaderKey) ? "sn_page_source" : mPageHeaderKey;
  }

  public void setEncryptEnable(boolean encryptEnable) {
    mEncryptEnable = encryptEnable;
  }

  public boolean isEncryptEnable() {
    return mEncryptEnable;
  }

  /**
   * 对请求参数进行AES加密
   *
   * @param originSource 原始数据
   * @return 加密后的数据
   */
  @Deprecated
  public String encrypt(String originSource) {
    // Returns null when encryption is off, when the input is null or empty, or when encrypting or
    // encoding throws. Otherwise the text is AES-encrypted to URL-safe Base64 and then URL-encoded
    // as UTF-8.
    if (isEncryptEnable() && !TextUtils.isEmpty(originSource)) {
      try {
        String encryptString = AESUtils.encodeAESBase64UrlSafe(originSource);
        return URLEncoder.encode(encryptString, "utf-8");
      } catch (Exception e) {
        SuningLog.e(e.toString());
      }
    }
    return null;
  }

  public void setHttpModifier(HttpModifier modifier) {
    mHttpModifier = modifier;
  }

  public HttpModifier getHttpModifier() {
    return mHttpModifier;
  }

  @Deprecated
  public void setHttpUrlModifier(HttpUrlModifier modifier) {
    // Writes the same field as setRequestUrlModifier, so whichever is called last wins.
    mRequestUrlModifier = modifier;
  }

  public void setRequestUrlModifier(RequestUrlModifier modifier) {
    mRequestUrlModifier = modifier;
  }

  @Deprecated
  public HttpUrlModifier getHttpUrlModifier() {
    // Built once on first use; both methods look up mRequestUrlModifier at call time, so a
    // modifier set later is still used, and with none the URL comes back unchanged.
    if (mHttpUrlModifier == null) {
      mHttpUrlModifier = new HttpUrlModifier() {
        @Override
        public String modifyRequestUrl(String url) {
          if (mRequestUrlModifier != null) {
            return mRequestUrlModifier.modifyRequestUrl(url);
          }
          return url;
        }

        @Override
        public String performModify(String url) {
          if (mRequestUrlModifier != null) {
            return mRequestUrlModifier.modifyRequestUrl(url);
          }
          return url;
        }
      };
    }
    return mHttpUrlModifier;
  }

  public RequestUrlModifier getRequestUrlModifier() {
    return mRequestUrlModifier;
  }

  private RequestQueue getRequestQueue() {
    // Throws a NullPointerException if init never set a Context; the queue itself is created only
    // on first use, over the shared stack.
    Objects.requireNonNull(mContext, "do you forget to call init when your application create ?");
    if (mRequestQueue == null) {
      mRequestQueue = SuningVolley.newRequestQueue(mContext, mSuningHurlStack);
    }
    return mRequestQueue;
  }

  public <T> void addToRequestQueue(Request<T> request, Object tag, boolean cache) {
    // Runs before the request is queued, so the public cookies are in place by the time the stack
    // sends it.
    mCookieManager.preRequestForPublicCookies(request.getUrl());
    request.setTag(tag);
    request.setShouldCache(cache);
    getRequestQueue().add(request);
  }

  public void cancelPendingRequests(Object tag) {
    // If nothing was ever queued, the queue does not exist yet and there is nothing to cancel.
    if (mRequestQueue != null) {
      mRequestQueue.cancelAll(tag);
    }
  }

  public void setOk3Enabled(boolean enabled) {
    ((SuningOkHttpStack) mSuningHurlStack).setEnabled(enabled);
  }

  public void setHurlConnector(SuningHurlConnector hurlConnector) {
    mSuningHurlStack.setHurlConnector(hurlConnector);
  }

  public SuningHurlConnector getHurlConnector() {
    return mSuningHurlStack.getHurlConnector();
  }

  public void setRequestListener(SuningRequestListener requestListener) {
    mSuningHurlStack.setRequestListener(requestListener);
  }

  @Deprecated
  public void setTaskUrlFilter(SuningHurlStack.UrlFilter urlFilter) {
    mSuningHurlStack.setConnectURLModifier(urlFilter);
  }

  public void setConnectURLModifier(ConnectURLModifier connectURLModifier) {
    mSuningHurlStack.setConnectURLModifier(connectURLModifier);
  }

  @Deprecated
  private SuningHurlStack.UrlFilter mURLFilter;

  @Deprecated
  public final SuningHurlStack.UrlFilter getTaskUrlFilter() {
    // Built once on first use; both methods ask the stack for its current connect modifier at call
    // time, so one set later is still used, and with none the URL comes back unchanged.
    if (mURLFilter == null) {
      mURLFilter = new SuningHurlStack.UrlFilter() {

        @Override
        public java.net.URL performFiltering(java.net.URL url) {
          ConnectURLModifier connectURLModifier = getConnectURLModifier();
          if (connectURLModifier != null) {
            return connectURLModifier.modifyConnectURL(url);
          }
          return url;
        }

        @Override
        public java.net.URL modifyConnectURL(java.net.URL url) {
          ConnectURLModifier connectURLModifier = getConnectURLModifier();
          if (connectURLModifier != null) {
            return connectURLModifier.modifyConnectURL(url);
          }
          return url;
        }
      };
    }
    return mURLFilter;
  }

  /**
   * When true, SuningHurlStack skips the connect URL modifier and connects to the URL as given.
   */
  public void disableUrlModifier(boolean disallowModifyUrl) {
    mDisallowModifyUrl = disallowModifyUrl;
  }

  public boolean allowModifyUrl() {
    return !mDisallowModifyUrl;
  }

  public final ConnectURLModifier getConnectURLModifier() {
    return mSuningHurlStack.getConnectURLModifier();
  }

  public OkHttpClient getOKHttpClient() {
    return ((SuningOkHttpStack) mSuningHurlStack).getOKHttpClient();
  }

  public String getCookie(String domain, String flag) {
    return mCookieManager.getCookie(domain, flag);
  }

  public Map<String, String> getCookies(String domain) {
    return mCookieManager.getCookies(domain);
  }

  public String getCookiesString(String domain) {
    return mCookieManager.getCookiesString(domain);
  }

  @Deprecated
  public String getCookiesString(URI uri) {
    return mCookieManager.getCookiesString(uri);
  }

  public String getCookieValue(String domain) {
    return mCookieManager.getCookieValue(domain);
  }

  public HttpCookie getCookie(String domain) {
    return mCookieManager.getCookie(domain);
  }

  public List<HttpCookie> getCookies() {
    return mCookieManager.getCookies();
  }

  public List<HttpCookie> getCookies(URI uri) {
    return mCookieManager.getCookies(uri);
  }

  @Deprecated
  public Map<URI, HttpCookie> getUriCookie(String domain) {
    return mCookieManager.getUriCookie(domain);
  }

  public void addCookie(String domain, String name, String value) {
    mCookieManager.addCookie(domain, name, value);
  }

  public void addCookie(URI uri, HttpCookie cookie) {
    mCookieManager.addCookie(uri, cookie);
  }

  public void addPublicCookie(String name, String value, String domain) {
    mCookieManager.addPublicCookie(name, value, domain);
  }

  @Deprecated
  public void addPublicCookie(String name, String value) {
    mCookieManager.addPublicCookie(name, value);
  }

  public void removeAllCookies() {
    mCookieManager.removeAllCookies();
  }

  public void destroy() {
    if (mRequestQueue != null) {
      // A filter that accepts every request cancels all pending requests whatever their tag; the
      // queue object itself is kept.
      mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
        @Override
        public boolean apply(Request<?> request) {
          return true;
        }
      });
    }
  }

  @Deprecated
  public interface HttpUrlModifier extends RequestUrlModifier {
    @Deprecated
    String performModify(String rawURL);
  }

  /**
   * 错误处理
   */
  public interface OnTaskErrorListener {
    <T> void onTaskError(SuningNetTask<T> task, SuningNetError error);
  }

  public final <T> void onTaskError(SuningNetTask<T> task, SuningNetError error) {
    // With no listener set, the error is dropped.
    if (mOnTaskErrorListener != null) {
      mOnTaskErrorListener.onTaskError(task, error);
    }
  }

  public final void setOnTaskErrorListener(OnTaskErrorListener onTaskErrorListener) {
    mOnTaskErrorListener = onTaskErrorListener;
  }
}
