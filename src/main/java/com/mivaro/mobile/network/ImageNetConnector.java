/*
 * Fetches network resources through the base connector, first passing the URL through an optional
 * HttpUrlFilter and opening each connection via SNInstrumentation. When a filter is present, its
 * modifyRequestUrl result replaces the URL on every path. When the filter's isHttpsEnable flag is
 * set, the URL is also parsed and rewritten by modifyConnectURL.
 */
package com.mivaro.mobile.network;

import com.mivaro.mobile.ebuy.snsdk.cache.net.BaseNetConnector;
import com.mivaro.mobile.ebuy.snsdk.cache.net.NetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageNetConnector extends BaseNetConnector {
	private HttpUrlFilter httpUrlFilter;

	public ImageNetConnector(HttpUrlFilter httpUrlFilter) {
		this.httpUrlFilter = httpUrlFilter;
	}

	@Override
	public NetResult connect(String url) {
		if (httpUrlFilter != null) {
			url = httpUrlFilter.modifyRequestUrl(url);
			if (!httpUrlFilter.isHttpsEnable) {
				return super.connect(url);
			} else {
				// If the rewritten string cannot be parsed, the exception is logged and control
				// falls through to connect with the request-modified URL.
				try {
					URL tempUrl = new URL(url);// modify http to https
					tempUrl = httpUrlFilter.modifyConnectURL(tempUrl);
					return super.connect(tempUrl.toString());
				} catch (MalformedURLException e) {
					SuningLog.e("ImageNetConnector", e);
				}
			}
		}
		return super.connect(url);
	}

	@Override
	protected HttpURLConnection createConnection(URL url) throws IOException {
		return (HttpURLConnection) SNInstrumentation.openConnection(url);
	}
}
