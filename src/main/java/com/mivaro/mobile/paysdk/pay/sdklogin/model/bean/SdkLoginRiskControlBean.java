package com.mivaro.mobile.paysdk.pay.sdklogin.model.bean;

/**
 * 验证码登录前的风控结果：status 为 "0" 时放行，否则 message 为拦截原因
 */
public class SdkLoginRiskControlBean {

    private String status;

    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
