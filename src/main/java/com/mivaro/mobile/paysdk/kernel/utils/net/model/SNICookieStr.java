/*
 * Holds one cookie as five plain strings and converts among three forms: a Set-Cookie style header
 * string, an Apache HttpClient Cookie and a BasicClientCookie2. Parsing splits on semicolons and
 * takes the name and value only from the first segment. It recognises domain, expires and path
 * without regard to case. Expiry moves between Date and string through ZLNetworkUtil's GMT helpers
 * in both directions. toString produces a name=…;value=… form, which the string constructor does
 * not read back as the same cookie.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ZLNetworkUtil;

import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie2;

/**
 * Cookie类 用于存储单个CookieStr对象
 */
public class SNICookieStr {

	/** 为服务器端的IP或主机名 */
	public String domain;
	/** 失效时间 */
	public String expiry;
	/** 设定起效路径 */
	public String path;
	/** Cookie名称 */
	public String name;
	/** Cookie值*/
	public String value;

	public SNICookieStr() {
	}

	public SNICookieStr(String str) {
		// 分割Set-Cookies中的字段，按照分号分割
		String[] attrArray = str.split(";");
		if (attrArray != null) {
			for (int i = 0; i < attrArray.length; i++) {
				String attr = attrArray[i].trim();
				// All text after the first "=" becomes the value, so "k=a=b"
				// yields "a=b". A segment with no "=" gets the value "".
				String[] aloneArr = attr.split("=", 2);
				// Segments with an empty name are skipped, such as the empty piece between two
				// semicolons in ";;" or one like "=x".
				if (!TextUtils.isEmpty(aloneArr[0])) {
					// 将字段名转为小写，为了下面做比较
					String key = aloneArr[0].trim().toLowerCase();
					// 基础值为空
					String value = "";
					if (aloneArr.length > 1) {
						value = aloneArr[1].trim();
					}
					if ("domain".equals(key)) {
						this.domain = value;
					} else if ("expires".equals(key)) {
						// The expires text is stored exactly as received, with no date parsing,
						// and is only parsed later in toCookie.
						this.expiry = value;
					} else if ("path".equals(key)) {
						this.path = value;
					} else {
						// 分割后的第一个字段为name和value
						if (i == 0) {
							// Keeps the original case of the name; only the comparison key was
							// lowercased.
							this.name = aloneArr[0].trim();
							this.value = value;
						}
					}
				}
			}
		}
	}

	public SNICookieStr(Cookie cookie) {
		if (cookie != null) {
			this.name = cookie.getName();
			this.value = cookie.getValue();
			this.domain = cookie.getDomain();
			this.path = cookie.getPath();
            // A cookie without an expiry date leaves expiry null, and toString then omits it.
            if (cookie.getExpiryDate() != null) {
                this.expiry = ZLNetworkUtil.formatCookieGMTDateToStr(cookie.getExpiryDate());
            }
		}
	}

	@Override
	public String toString() {
		// 保证name和value字段，其余字段仅在非空时附加
		StringBuffer cookieString = new StringBuffer();
		cookieString.append("name=").append(this.name).append(";");
		cookieString.append("value=").append(this.value);

		if (this.domain != null) {
			cookieString.append(";");
			cookieString.append("domain=").append(this.domain);
		}

		if (this.path != null) {
			cookieString.append(";");
			cookieString.append("path=").append(this.path);
		}

		if (this.expiry != null) {
			cookieString.append(";");
			cookieString.append("expiry=").append(this.expiry);
		}
		LogUtils.d("CookieStr   " + this.name);
		return cookieString.toString();
	}

	/**
	 * Empty or null domain, path and expiry are left unset on the result. An expiry string for
	 * which the helper returns null sets no expiry date.
	 */
	public BasicClientCookie2 toCookie() {
        BasicClientCookie2 cookie = new BasicClientCookie2(name, value);

		if (!TextUtils.isEmpty(domain)) {
			cookie.setDomain(domain);
		}

		if (!TextUtils.isEmpty(path)) {
			cookie.setPath(path);
		}

		if (!TextUtils.isEmpty(expiry)) {
            Date expiresDate = ZLNetworkUtil.formatCookieGMTStrToDate(expiry);
			if (expiresDate != null) {
                cookie.setExpiryDate(expiresDate);
			}
		}
		return cookie;
	}
}
