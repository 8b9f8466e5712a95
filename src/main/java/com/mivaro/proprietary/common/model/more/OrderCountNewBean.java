/*
 * Holds a success flag and three pending-order counts as ints. Unlike the String counts in
 * OrderCountBean, an unset count here reads as 0 rather than null.
 */
package com.mivaro.proprietary.common.model.more;

public class OrderCountNewBean {

    private boolean isSuccess;
    private int waitAuditNum;
    private int waitPayNum;
    private int waitReceiveNum;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public int getWaitAuditNum() {
        return waitAuditNum;
    }

    public void setWaitAuditNum(int waitAuditNum) {
        this.waitAuditNum = waitAuditNum;
    }

    public int getWaitPayNum() {
        return waitPayNum;
    }

    public void setWaitPayNum(int waitPayNum) {
        this.waitPayNum = waitPayNum;
    }

    public int getWaitReceiveNum() {
        return waitReceiveNum;
    }

    public void setWaitReceiveNum(int waitReceiveNum) {
        this.waitReceiveNum = waitReceiveNum;
    }
}
