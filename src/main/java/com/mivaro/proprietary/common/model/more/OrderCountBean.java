/*
 * Carries per-status order counts, each stored as a String, so display code can show them directly
 * but arithmetic needs parsing first. The class only stores values: totalCount is set on its own
 * and is never computed from or checked against the other counts.
 */
package com.mivaro.proprietary.common.model.more;

public class OrderCountBean {

    private String cancelCount; // 交易关闭
    private String finishCount; // 交易完成
    private String remitWaitPayCount;//汇款待付款
    private String returnCount; // 退换货
    private String totalCount; // 总数
    private String waitAuditCount; // 待审核
    private String waitPayCount; // 待付款
    private String waitReceiptCount; // 待收货

    /**
     * Getters and setters store and return values exactly as given, with no parsing. A count that
     * was never set stays null rather than "0".
     */
    public String getCancelCount() {
        return cancelCount;
    }

    public void setCancelCount(String cancelCount) {
        this.cancelCount = cancelCount;
    }

    public String getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(String finishCount) {
        this.finishCount = finishCount;
    }

    public String getReturnCount() {
        return returnCount;
    }

    public void setReturnCount(String returnCount) {
        this.returnCount = returnCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getWaitAuditCount() {
        return waitAuditCount;
    }

    public void setWaitAuditCount(String waitAuditCount) {
        this.waitAuditCount = waitAuditCount;
    }

    public String getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(String waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public String getWaitReceiptCount() {
        return waitReceiptCount;
    }

    public void setWaitReceiptCount(String waitReceiptCount) {
        this.waitReceiptCount = waitReceiptCount;
    }

    public String getRemitWaitPayCount() {
        return remitWaitPayCount;
    }

    public void setRemitWaitPayCount(String remitWaitPayCount) {
        this.remitWaitPayCount = remitWaitPayCount;
    }
}
