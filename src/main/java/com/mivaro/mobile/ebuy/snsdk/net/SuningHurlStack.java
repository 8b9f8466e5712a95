/*
 * Opens each HTTP connection for Volley. It may first rewrite the target URL through the connect
 * modifier, then lets an optional connector build the connection, falling back to
 * URL.openConnection. It turns off automatic redirects and, for HTTPS, applies the hostname
 * verifier and socket factory taken from the SuningCaller singleton.
 */
package com.mivaro.mobile.ebuy.snsdk.net;

import com.android.volley.toolbox.HurlStack;
import com.mivaro.mobile.ebuy.snsdk.net.modify.ConnectURLModifier;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class SuningHurlStack extends HurlStack {

  protected final CookieManager mCookieManager;

  protected SuningHurlConnector mHurlConnector;

  protected SuningRequestListener mRequestListener;

  protected ConnectURLModifier mConnectURLModifier;

  @Deprecated
  public interface UrlFilter extends ConnectURLModifier {
    @Deprecated
    URL performFiltering(URL targetURL);
  }

  public SuningHurlStack(CookieManager cookieManager) {
    super();
    mCookieManager = cookieManager;
  }

  @Override
  protected HttpURLConnection createConnection(URL targetURL) throws IOException {
    URL connectURL = targetURL;
    // The modifier runs only while SuningCaller has not disabled URL modification.
    if (SuningCaller.getInstance().allowModifyUrl() && mConnectURLModifier != null) {
      connectURL = mConnectURLModifier.modifyConnectURL(connectURL);
    }
    HttpURLConnection connection = null;
    if (mHurlConnector != null) {
      connection = mHurlConnector.createConnection(connectURL);
    }

    // If there is no connector, or the connector returns null, the plain openConnection path is
    // used.
    if (connection == null) {
      connection = (HttpURLConnection) connectURL.openConnection();
    }
    // The connection does not follow redirects itself, so redirect responses come back to the
    // caller.
    connection.setInstanceFollowRedirects(false);
    // The verifier is read from the singleton for each connection, so one set later applies to new
    // connections; plain HTTP connections are left as they are.
    if (SuningCaller.getInstance().getSuningHttpsVerifer() != null && connection instanceof HttpsURLConnection) {
      HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
      httpsURLConnection.setHostnameVerifier(SuningCaller.getInstance().getSuningHttpsVerifer().getHostnameVerifier());
      httpsURLConnection.setSSLSocketFactory(SuningCaller.getInstance().getSuningHttpsVerifer().getSSLSocketFactory());
    }
    return connection;
  }

  public void setHurlConnector(SuningHurlConnector hurlConnector) {
    mHurlConnector = hurlConnector;
  }

  public SuningHurlConnector getHurlConnector() {
    return mHurlConnector;
  }

  public void setRequestListener(SuningRequestListener requestListener) {
    mRequestListener = requestListener;
  }

  public void setConnectURLModifier(ConnectURLModifier connectURLModifier) {
    mConnectURLModifier = connectURLModifier;
  }

  public final ConnectURLModifier getConnectURLModifier() {
    return mConnectURLModifier;
  }
}
