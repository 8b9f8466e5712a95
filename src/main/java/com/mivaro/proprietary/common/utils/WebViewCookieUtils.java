/*
 * Pushes the app's login cookies into the WebView's shared CookieManager, and can also clear it.
 * syncCookie rebuilds cookies from the stored "login_cookie" string through modifyCookie.
 * syncookies takes a caller's list instead and also adds an h5sign cookie. Both derive a host and
 * a domain from the page URL with getDomain, getCookieUrl and getCookieDomain. Both write
 * name=value; domain=. strings, add a custno cookie when a "user" preference is set, and flush
 * with CookieSyncManager. The three public methods are static synchronized and so share the class
 * lock, which means a sync and clearCookie never run at the same time.
 */
package com.mivaro.proprietary.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import okhttp3.Cookie;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.more.CopiedIterator;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 登录cookie
 */
public class WebViewCookieUtils {

    /**
     * Suffix for the custno and h5sign cookies; unlike the per-cookie strings it has no space
     * after the semicolon, and the caller appends the domain right after the dot.
     */
    public static final String DOMAIN = ";domain=.";

    private WebViewCookieUtils() {
    }

    /**
     * 提取域名
     *
     * @param url url
     * @return String
     */
    private static String getDomain(String url) {
        // A null or empty URL is swapped for a scheme-only string, so host parsing still gets a
        // non-empty input.
        if (TextUtils.isEmpty(url)) {
            url = "https://";
        }

        String domain = UrlUtils.obtainHost(url);
        // IP hosts are kept as they are; only named hosts are passed through obtainDomain2.
        if (!JudgeNetwork.isIpAddress(domain)) {
            domain = UrlUtils.obtainDomain2(domain);
        }
        return domain;
    }

    /**
     * 同步cookie
     *
     * @param context 应用上下文
     * @param url     要加载的url
     */
    public synchronized static void syncCookie(Context context, String url) {
        String domain = getDomain(url);
        String cookieUrl = getCookieUrl(url, domain);
        // createInstance must run before the CookieSyncManager.getInstance() call at the end,
        // which throws IllegalStateException if no instance was created.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String cookieStr = ZSGlobleData.getInstance().mSharePref.getString("login_cookie", "");
        // Only the listed cookies parsed from the stored string come back; an empty preference
        // gives an empty list, leaving custno as the only cookie written.
        List<Cookie> cookies = modifyCookie(cookieStr);
        Iterator cookiesCopy;
        // The iterator wrapper is built while holding the list's monitor, the same way syncookies
        // treats its caller's list.
        synchronized (cookies) {
            cookiesCopy = new CopiedIterator(cookies.iterator());
        }
        while (cookiesCopy.hasNext()) {
            Cookie cookie = (Cookie) cookiesCopy.next();
            String cookieDomain = getCookieDomain(url, cookie, domain);
            if ("JSESSIONID".equalsIgnoreCase(cookie.name().trim())) {
                continue;
            }
            if ("cityId".equalsIgnoreCase(cookie.name().trim())) {
                continue;
            }
            // Any value that contains DEL anywhere is dropped, not only an exact match.
            if (cookie.value().contains("DEL")) {
                continue;
            }

            StringBuilder sb = new StringBuilder();
            // Example: cookie TGC with value abc and cookieDomain d gives the string TGC=abc;
            // domain=.d.
            sb.append(cookie.name()).append("=").append(cookie.value()).append("; domain=.").append(cookieDomain);

            // Without a URL the cookie is keyed by its domain; with a URL it is keyed by the host
            // from getCookieUrl, and it is skipped if that host is empty or contains javascript.
            if (TextUtils.isEmpty(url)) {
                cookieManager.setCookie(cookieDomain, sb.toString());
            } else {
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cookieUrl)) {
                    if (!cookieUrl.contains("javascript")) {
                        cookieManager.setCookie(cookieUrl, sb.toString());
                    }
                }
            }
        }

        String user = ZSGlobleData.getInstance().getmSharePref().getString("user", "");
        if (!TextUtils.isEmpty(user)) {
            // custno carries the stored user id and is scoped to the page's computed domain, even
            // when the login cookies took their own domains.
            cookieManager.setCookie(cookieUrl, "custno=" + user + DOMAIN + domain);
        }

        // Flushes the pending cookie writes to persistent storage.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Same flow as syncCookie, but for a caller-supplied list: cityId is not filtered, the host
     * gets no javascript check, and an h5sign cookie is always added.
     */
    public synchronized static void syncookies(Context context, final List<Cookie> cookies, String url) {
        String domain = getDomain(url);
        String cookieUrl = getCookieUrl(url, domain);

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        Iterator cookiesCopy;
        synchronized (cookies) {
            cookiesCopy = new CopiedIterator(cookies.iterator());
        }
        while (cookiesCopy.hasNext()) {
            Cookie cookie = (Cookie) cookiesCopy.next();
            String cookieDomain = getCookieDomain(url, cookie, domain);
            if ("JSESSIONID".equalsIgnoreCase(cookie.name().trim())) {
                continue;
            }
            if (cookie.value().contains("DEL")) {
                continue;
            }

            StringBuilder sb = new StringBuilder();
            String value = cookie.value();
            // A districtName cookie whose value is exactly zs123 is written with an empty value.
            if (cookie.name().contains("districtName") && "zs123".equals(value)) {
                value = "";
            }
            sb.append(cookie.name()).append("=").append(value).append("; domain=.").append(cookieDomain);
            if (TextUtils.isEmpty(url)) {
                cookieManager.setCookie(cookieDomain, sb.toString());
            } else {
                cookieManager.setCookie(cookieUrl, sb.toString());
            }
        }

        String user = ZSGlobleData.getInstance().getmSharePref().getString("user", "");
        if (!TextUtils.isEmpty(user)) {
            cookieManager.setCookie(cookieUrl, "custno=" + user + DOMAIN + domain);
        }

        // h5sign is the signature over the user id from encodeLoginInfo and is written even when
        // no user is stored.
        cookieManager.setCookie(cookieUrl, "h5sign=" + encodeLoginInfo() + DOMAIN + domain);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Host of the URL when one is given; otherwise the domain from getDomain, which setCookie then
     * uses as its key.
     */
    private static String getCookieUrl(String url, String domain) {
        String cookieUrl;
        if (TextUtils.isEmpty(url)) {
            cookieUrl = domain;
        } else {
            cookieUrl = UrlUtils.obtainHost(url);
        }
        return cookieUrl;
    }

    /**
     * A cookie's own domain wins only when no URL is given; with a URL every cookie is scoped to
     * the page's domain, and a null domain becomes an empty string.
     */
    private static String getCookieDomain(String url, Cookie cookie, String domain) {
        String cookieDomain = domain == null ? "" : domain;
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(cookie.domain())) {
            cookieDomain = cookie.domain();
        }
        return cookieDomain;
    }

    /**
     * Signs a one-entry map of memberId to the stored user; on UnsupportedEncodingException the
     * error is reported and null is returned.
     */
    private static String encodeLoginInfo() {
        Map<String, String> arr_encode = new HashMap<>();
        arr_encode.put("memberId", ZSGlobleData.getInstance().getmSharePref().getString("user", ""));
        String h5sign = null;
        try {
            h5sign = StringUtils.getSignValue(arr_encode);
        } catch (UnsupportedEncodingException e) {
            CommonUtils.setExceptionData(e);
        }
        return h5sign;
    }

    /**
     * 清除webView的cookie信息
     */
    public synchronized static void clearCookie() {
        // Pending writes are flushed before the removal and again after it, so the emptied store
        // is persisted.
        CookieSyncManager.createInstance(BaseApplication.getInstance());
        CookieSyncManager.getInstance().sync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.removeExpiredCookie();
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 如果原cookie没有domain，需要加上。否则同步h5到客户端，时，客户端无法自动携带cookie
     */
    private static List<Cookie> modifyCookie(String cookieStr) {
        if (TextUtils.isEmpty(cookieStr)) {
            return new ArrayList<>();
        }
        List<Cookie> cookies = new ArrayList<>();
        // Example: "TGC=abc; foo=1; authId=x=y" keeps only TGC, because foo is not on the list and
        // authId splits into three parts; a segment such as "a=" also fails, since split drops the
        // trailing empty part.
        String[] cookieStrs = cookieStr.trim().split(";");
        for (int i = 0; i < cookieStrs.length; i++) {
            if (cookieStrs[i] == null || !cookieStrs[i].contains("=") || cookieStrs[i].trim().split("=").length != 2) {
                continue;
            }
            String[] nameValues = cookieStrs[i].trim().split("=");
            // Only ids_r_me, TGC, authId, _device_session_id and tradeMA are kept, each bound to
            // the configured domain minus its first character, which getCookieDomain uses when no
            // URL is given.
            if ("ids_r_me".equals(nameValues[0]) || "TGC".equals(nameValues[0]) || "authId".equals(nameValues[0])) {
                cookies.add(new Cookie.Builder().name(nameValues[0]).value(nameValues[1]).domain(SuningUrl.getInstance().domain.substring(1)).build());
            } else if ("_device_session_id".equals(nameValues[0]) || "tradeMA".equals(nameValues[0])// 给h5的风控token也传过去
            ) {
                cookies.add(new Cookie.Builder().name(nameValues[0]).value(nameValues[1]).domain(SuningUrl.getInstance().domain.substring(1)).build());
            }
        }
        return cookies;
    }
}
