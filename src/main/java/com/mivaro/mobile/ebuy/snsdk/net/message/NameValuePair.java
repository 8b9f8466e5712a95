package com.mivaro.mobile.ebuy.snsdk.net.message;

/**
 * One request parameter: a name and its value.
 */
public interface NameValuePair {

    String getName();

    String getValue();
}
