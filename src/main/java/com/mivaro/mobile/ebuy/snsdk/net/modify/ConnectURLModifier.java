package com.mivaro.mobile.ebuy.snsdk.net.modify;

import java.net.URL;

/**
 * Changes the URL a connection is opened to (e.g. http to https) just before connecting.
 */
public interface ConnectURLModifier {

    URL modifyConnectURL(URL url);
}
