/*
 * Holds an order number (gcOrderNo) and an integer action type in one mutable object. The
 * constructor sets both, and setters can change either one later without any validation.
 */
package com.mivaro.proprietary.ui.orderlist.event;

public class UpdateOrderMessageEvent {

    private String gcOrderNo;
    private int actionType;

    public UpdateOrderMessageEvent(String gcOrderNo, int actionType) {
        this.gcOrderNo = gcOrderNo;
        this.actionType = actionType;
    }

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
