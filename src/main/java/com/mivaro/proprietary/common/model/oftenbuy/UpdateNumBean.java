/*
 * Holds a result of five strings: a success flag, an error message, two totals and a count, each
 * stored as given and null until set. Amounts and count are text, so callers parse them, and
 * nothing here ties errorMsg to the isSuccess value.
 */
package com.mivaro.proprietary.common.model.oftenbuy;

public class UpdateNumBean {
    private String isSuccess;
    private String errorMsg;
    private String totalAmt;
    private String totalFreight;
    private String count;

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
