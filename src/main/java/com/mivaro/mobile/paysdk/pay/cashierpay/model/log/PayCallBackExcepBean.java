package com.mivaro.mobile.paysdk.pay.cashierpay.model.log;

/**
 * 支付过程中的异常信息，随结果回调
 */
public class PayCallBackExcepBean {

    private String errorCode;
    private String errorMsg;
    private String errorScene;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorScene() {
        return errorScene;
    }

    public void setErrorScene(String errorScene) {
        this.errorScene = errorScene;
    }
}
