/*
 * Holds a response with a code, a message and a success flag, plus an order status, four audit
 * counts, a list of customer numbers and a nested WaitAuditDataBean. It only stores values.
 * Nothing checks that totalAuditCounts equals the sum of the success, false and wait counts.
 */
package com.mivaro.proprietary.common.model.more;

import java.util.List;

public class ReviewDataBean {

    /**
     * May be null. toString prints it through its own toString.
     */
    private WaitAuditDataBean data;
    private int falseAuditCounts;
    private String orderStatus;
    private String responseCode;
    private String responseMsg;
    private boolean success;
    private int successAuditCounts;
    private int totalAuditCounts;
    private int waitAuditCounts;
    /**
     * getFirstCustNoList returns this same list instance, not a copy, so changes made through it
     * show up in this bean.
     */
    private List<String> firstCustNoList;

    public WaitAuditDataBean getData() {
        return data;
    }

    public void setData(WaitAuditDataBean data) {
        this.data = data;
    }

    public List<String> getFirstCustNoList() {
        return firstCustNoList;
    }

    public void setFirstCustNoList(List<String> firstCustNoList) {
        this.firstCustNoList = firstCustNoList;
    }

    public int getFalseAuditCounts() {
        return falseAuditCounts;
    }

    public void setFalseAuditCounts(int falseAuditCounts) {
        this.falseAuditCounts = falseAuditCounts;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getSuccessAuditCounts() {
        return successAuditCounts;
    }

    public void setSuccessAuditCounts(int successAuditCounts) {
        this.successAuditCounts = successAuditCounts;
    }

    public int getTotalAuditCounts() {
        return totalAuditCounts;
    }

    public void setTotalAuditCounts(int totalAuditCounts) {
        this.totalAuditCounts = totalAuditCounts;
    }

    public int getWaitAuditCounts() {
        return waitAuditCounts;
    }

    public void setWaitAuditCounts(int waitAuditCounts) {
        this.waitAuditCounts = waitAuditCounts;
    }

    /**
     * Prints fields in a different order from their declaration. Strings are quoted, while data
     * and firstCustNoList are concatenated unquoted using their own toString results, so a null
     * shows as the bare text null.
     */
    @Override
    public String toString() {
        return "ReviewDataBean{" +
                "data=" + data +
                ", firstCustNoList=" + firstCustNoList +
                ", falseAuditCounts=" + falseAuditCounts +
                ", orderStatus='" + orderStatus + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", responseMsg='" + responseMsg + '\'' +
                ", success=" + success +
                ", successAuditCounts=" + successAuditCounts +
                ", totalAuditCounts=" + totalAuditCounts +
                ", waitAuditCounts=" + waitAuditCounts +
                '}';
    }
}
