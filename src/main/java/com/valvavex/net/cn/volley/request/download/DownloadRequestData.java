/*
 * Holds the method, URL and headers for a download request. The constructor fills the header map
 * with a User-Agent and a Cookie read from shared preferences, and getInterceptor insists that a
 * progress interceptor was supplied.
 */
package com.valvavex.net.cn.volley.request.download;

import android.text.TextUtils;

import com.valvavex.net.cn.common.HeaderConstants;
import com.valvavex.net.cn.okhttp3.internal.Version;
import com.valvavex.net.cn.utils.SharePreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class DownloadRequestData {
	private int method;
	private String requestUrl;
	private Map<String, String> requestHeader;
	private SharePreferenceUtil sharePreferenceUtil;
	private DownloadInterceptor interceptor;

	public DownloadRequestData(int method, String requestUrl, DownloadInterceptor interceptor,
			SharePreferenceUtil sharePreferenceUtil) {
		this.sharePreferenceUtil = sharePreferenceUtil;
		this.method = method;
		this.requestUrl = requestUrl;
		this.interceptor = interceptor;
		// The map has to exist before addUserAgent and addCookie run, because both write into it.
		this.requestHeader = new HashMap<String, String>();
		addUserAgent();
		addCookie();
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public int getMethod() {
		return method;
	}

	public Map<String, String> getRequestHeader() {
		return requestHeader;
	}

	private void addUserAgent() {
		if (!requestHeader.containsKey("User-Agent")) {
			// An empty app User-Agent constant falls back to Version.userAgent().
			if (TextUtils.isEmpty(HeaderConstants.APP_USER_AGENT)) {
				requestHeader.put("User-Agent", Version.userAgent());
			} else {
				requestHeader.put("User-Agent", HeaderConstants.APP_USER_AGENT);
			}
		}
	}

	private void addCookie() {
		// With no SharePreferenceUtil, or no stored login_cookie, the Cookie header is still set,
		// with an empty value.
		String loginCookie = "";
		if(sharePreferenceUtil!=null){
			loginCookie = sharePreferenceUtil.getString("login_cookie", "");
		}
		if (requestHeader.containsKey("Cookie")) {
			requestHeader.remove("Cookie");
		}
		requestHeader.put("Cookie", loginCookie);
	}

	public DownloadInterceptor getInterceptor() {
		// Throws instead of returning null, so any caller that gets a value back has a usable
		// interceptor.
		if (this.interceptor == null) {
			throw new RuntimeException("DownloadInterceptor can not be null, so you can get the loading progress!!!");
		}
		return this.interceptor;
	}

}
