package com.mivaro.mobile.network;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;

/**
 * A request parameter that carries the device id: SuningHttpModifier encrypts the first one of a
 * request body before it is sent.
 */
public class IMEINameValuePair extends BasicNameValuePair {

    public IMEINameValuePair(String name, String value) {
        super(name, value);
    }
}
