package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 收银台接口的应答：responseCode/responseMsg，业务数据的 JSON（jsonObject），
 * 由请求方解析后的业务对象（responseData），以及网络错误（error）
 */
public class CashierBean {

    private String responseCode;

    private String responseMsg;

    private JSONObject jsonObject;

    private Object responseData;

    private VolleyError error;

    /**
     * 错误应答附带的帮助页地址
     */
    private String errorHelpLink;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public Object getResponseData() {
        return responseData;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    public VolleyError getError() {
        return error;
    }

    public void setError(VolleyError error) {
        this.error = error;
    }

    public String getErrorHelpLink() {
        return errorHelpLink;
    }

    public void setErrorHelpLink(String errorHelpLink) {
        this.errorHelpLink = errorHelpLink;
    }
}
