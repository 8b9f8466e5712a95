package com.mivaro.mobile.epa.facecheck.bean;

import android.text.TextUtils;

import com.mivaro.mobile.epa.symencrypt.AESEncrypt;

import org.json.JSONObject;

/**
 * 人脸/身份证核查的应答：responseCode 明文，业务数据 data 用请求时的随机密钥加密（十六进制），
 * 解开后取核查凭证 token
 */
public class FVISSCheckBean {
    private String responseCode;
    private String responseMsg;
    public String token;

    public FVISSCheckBean(String key, JSONObject result) {
        if (result == null) {
            return;
        }
        responseCode = result.optString("responseCode", null);
        responseMsg = result.optString("responseMsg", null);
        String data = result.optString("data", "");
        if (!TextUtils.isEmpty(data)) {
            try {
                token = new JSONObject(AESEncrypt.decryptHex(key, data)).optString("token", null);
            } catch (Exception e) {
                token = null;
            }
        }
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }
}
