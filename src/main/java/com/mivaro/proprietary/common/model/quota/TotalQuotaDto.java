/*
 * The result of a quota lookup: whether the call succeeded, an error code and message, a quota
 * switch flag, and two quota amounts held as strings. Nothing here links the fields together. For
 * example, a failed call can still carry amounts, and callers decide what to read based on
 * isSuccess.
 */
package com.mivaro.proprietary.common.model.quota;

public class TotalQuotaDto {
    /**调用是否成功*/
    private boolean isSuccess;

    /**错误代码*/
    private String errorCode;

    /**错误提示信息*/
    private String errMsg;

    /**额度开关状态*/
    private boolean quotaSwitch;

    /**集团额度*/
    private String wholeQuota;

    /**可分摊额度*/
    private String selfQuota;

    /**
     * The field is isSuccess, but the accessors are isSuccess and setSuccess. Bean-style naming
     * therefore exposes this as a property called success.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Defaults to false until set.
     */
    public boolean isQuotaSwitch() {
        return quotaSwitch;
    }

    public void setQuotaSwitch(boolean quotaSwitch) {
        this.quotaSwitch = quotaSwitch;
    }

    /**
     * Kept as text, so no rounding or parsing happens here.
     */
    public String getWholeQuota() {
        return wholeQuota;
    }

    public void setWholeQuota(String wholeQuota) {
        this.wholeQuota = wholeQuota;
    }

    public String getSelfQuota() {
        return selfQuota;
    }

    public void setSelfQuota(String selfQuota) {
        this.selfQuota = selfQuota;
    }

    @Override
    public String toString() {
        // The output is labelled TotalQuotaBean rather than the class name. Boolean fields print
        // unquoted, and strings print inside single quotes, with null shown as 'null'.
        return "TotalQuotaBean{" +
                "isSuccess=" + isSuccess +
                ", errorCode='" + errorCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", quotaSwitch=" + quotaSwitch +
                ", wholeQuota='" + wholeQuota + '\'' +
                ", selfQuota='" + selfQuota + '\'' +
                '}';
    }
}
