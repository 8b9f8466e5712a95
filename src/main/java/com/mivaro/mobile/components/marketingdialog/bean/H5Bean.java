package com.mivaro.mobile.components.marketingdialog.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Parameters handed to an H5 pop-up page as JSON (fastjson reads the getters).
 */
public class H5Bean {

    private String systemCode;
    private String token;
    private JSONObject popupInfo;

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public JSONObject getPopupInfo() {
        return popupInfo;
    }

    public void setPopupInfo(JSONObject popupInfo) {
        this.popupInfo = popupInfo;
    }
}
