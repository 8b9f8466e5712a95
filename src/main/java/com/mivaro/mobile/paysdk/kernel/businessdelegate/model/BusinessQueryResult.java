/*
 * Holds the outcome of a business query as a plain mutable bean: a status string with display
 * tips, a pay amount, a separate poundage amount and an optional face-validation element, all
 * reached only through their getters and setters.
 */
package com.mivaro.mobile.paysdk.kernel.businessdelegate.model;

/**
 * 业务查询结果
 */
public class BusinessQueryResult {

    private String status;
    /**
     * Amounts are long, so they read as 0 when never set, while the String fields read as null.
     */
    private long payAmount;
    private long poundageAmount;
    private String statusTips;
    /**
     * Stays null unless a caller sets it; nothing here creates one.
     */
    private ValidateFaceElement validateFaceElement;

    public ValidateFaceElement getValidateFaceElement() {
        return validateFaceElement;
    }

    public void setValidateFaceElement(ValidateFaceElement validateFaceElement) {
        this.validateFaceElement = validateFaceElement;
    }

    public long getPoundageAmount() {
        return poundageAmount;
    }

    public void setPoundageAmount(long poundageAmount) {
        this.poundageAmount = poundageAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }



    public long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public String getStatusTips() {
        return statusTips;
    }

    public void setStatusTips(String statusTips) {
        this.statusTips = statusTips;
    }
}
