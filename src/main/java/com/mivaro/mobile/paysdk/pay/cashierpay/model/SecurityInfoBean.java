package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * 收银台应答里的安全信息：是否要数字证书签名及服务端认可的证书序列号，
 * 以及账户安全等级不足时的提醒（提示语和去认证的地址）；开通了指纹支付时的指纹服务端报文
 */
public class SecurityInfoBean {

    private boolean needCert;
    private String[] cerSeirlNumberList;
    private String authTipMsg;
    private String authUrl;
    private boolean fingerprint;
    private String ifaaServerResponse;

    public boolean isNeedCert() {
        return needCert;
    }

    public void setNeedCert(boolean needCert) {
        this.needCert = needCert;
    }

    public String[] getCerSeirlNumberList() {
        return cerSeirlNumberList;
    }

    public void setCerSeirlNumberList(String[] cerSeirlNumberList) {
        this.cerSeirlNumberList = cerSeirlNumberList;
    }

    public String getAuthTipMsg() {
        return authTipMsg;
    }

    public void setAuthTipMsg(String authTipMsg) {
        this.authTipMsg = authTipMsg;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public boolean isFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(boolean fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getIfaaServerResponse() {
        return ifaaServerResponse;
    }

    public void setIfaaServerResponse(String ifaaServerResponse) {
        this.ifaaServerResponse = ifaaServerResponse;
    }
}
