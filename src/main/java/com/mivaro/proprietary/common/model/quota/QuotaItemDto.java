/*
 * A mutable record of one credit line: a numeric id, the total and remaining credit amounts, the
 * start and end dates, an overdue flag, and a customer number. Amounts and dates are kept as
 * strings, with no conversion or consistency check between them. For instance, remainCreditValue
 * is not checked against creditValue.
 */
package com.mivaro.proprietary.common.model.quota;

public class QuotaItemDto {

    /**
     * This is a primitive long, so an unset id reads as 0 rather than null. Callers cannot tell
     * "not set" from an id of 0.
     */
    private long lineid;
    /** 用户总授信额度 */
    private String creditValue;
    /** 剩余可用授信额度 */
    private String remainCreditValue;
    /** 用户授信开始时间 */
    private String creditStartDate;
    /** 用户授信结束时间 */
    private String creditEndDate;
    /** 是否逾期 */
    private boolean overDate;

    /**
     * The customer number is excluded from toString below, so it does not appear in logged output.
     */
    private String custNo;

    public long getLineid() {
        return lineid;
    }

    public void setLineid(long lineid) {
        this.lineid = lineid;
    }

    public String getCreditValue() {
        return creditValue;
    }

    public void setCreditValue(String creditValue) {
        this.creditValue = creditValue;
    }

    public String getRemainCreditValue() {
        return remainCreditValue;
    }

    public void setRemainCreditValue(String remainCreditValue) {
        this.remainCreditValue = remainCreditValue;
    }

    public String getCreditStartDate() {
        return creditStartDate;
    }

    public void setCreditStartDate(String creditStartDate) {
        this.creditStartDate = creditStartDate;
    }

    public String getCreditEndDate() {
        return creditEndDate;
    }

    public void setCreditEndDate(String creditEndDate) {
        this.creditEndDate = creditEndDate;
    }

    /**
     * Defaults to false when never set.
     */
    public boolean isOverDate() {
        return overDate;
    }

    public void setOverDate(boolean overDate) {
        this.overDate = overDate;
    }

    @Override
    public String toString() {
        // Prints under the label QuotaItemBean and lists every field except custNo. For example, a
        // line with id 7 and no other values shows lineid=7, the strings as 'null', and
        // overDate=false.
        return "QuotaItemBean{" +
                "lineid=" + lineid +
                ", creditValue='" + creditValue + '\'' +
                ", remainCreditValue='" + remainCreditValue + '\'' +
                ", creditStartDate='" + creditStartDate + '\'' +
                ", creditEndDate='" + creditEndDate + '\'' +
                ", overDate=" + overDate +
                '}';
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }
}
