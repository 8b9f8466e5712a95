/*
 * Opens connections through the statistics helper, then applies an 8-second connect timeout,
 * disables caching and enables input. createConnection is the single point where the underlying
 * connection is created.
 */
package com.mivaro.mobile.download.core;

import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnectionUtils {  
	public static HttpURLConnection openConnection(String urlString) throws IOException {
	        URL url = new URL(urlString);
	        HttpURLConnection connection = createConnection(url);
	        connection.setConnectTimeout(8000);
	        connection.setUseCaches(false);
	        connection.setDoInput(true);
	        return connection;
	    }

	    protected static HttpURLConnection createConnection(URL url) throws IOException {
	        return HttpUrlConnectionUtils.openConnection(url);
	    }
}
