package com.mivaro.mobile.ebuy.snsdk.net.modify;

/**
 * Changes the URL string of a request before it is built (e.g. completes a "//host" URL).
 */
public interface RequestUrlModifier {

    String modifyRequestUrl(String url);
}
