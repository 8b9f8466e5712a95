package com.mivaro.mobile.epa.NetworkKits.net.basic;

import org.json.JSONObject;

/**
 * An answer of the kit's servers: {"responseCode", "responseMsg", ...}, the whole object kept.
 */
public class NetworkBean {
    private final JSONObject result;

    public NetworkBean(JSONObject result) {
        this.result = result;
    }

    public JSONObject getResult() {
        return result;
    }

    public String getResponseCode() {
        return result.optString("responseCode", null);
    }

    public String getResponseMsg() {
        return result.optString("responseMsg", null);
    }
}
