/*
 * Holds one page of an order list response: the total count and page count, a status string, a
 * purchase privilege flag, counts of orders waiting for payment, audit and receipt, a factory
 * delay flag, and the orders themselves in two lists of different item types. There is no logic
 * beyond the accessors. Every value is stored and returned as set, and the lists stay null until a
 * caller sets them.
 */
package com.mivaro.proprietary.common.model.orderdetail;

import java.util.List;

public class OrderListDto {

    private int total;

    private int totalPageCount;

    private String status;

    /**
     * The accessor is isHasPurchasePrivilege, so bean-style introspection reports the property as
     * hasPurchasePrivilege.
     */
    private boolean hasPurchasePrivilege;

    private List<OrderListItemDto> list;

    private int waitPayNum;

    private int waitAuditNum;

    private int waitReceiveNum;

    private List<OrderListPageItemDto> pageItemDtos;

    private String factoryDelayFlag;

    public List<OrderListPageItemDto> getPageItemDtos() {
        return pageItemDtos;
    }

    public void setPageItemDtos(List<OrderListPageItemDto> pageItemDtos) {
        this.pageItemDtos = pageItemDtos;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isHasPurchasePrivilege() {
        return hasPurchasePrivilege;
    }

    public void setHasPurchasePrivilege(boolean hasPurchasePrivilege) {
        this.hasPurchasePrivilege = hasPurchasePrivilege;
    }

    public String getFactoryDelayFlag() {
        return factoryDelayFlag;
    }

    public void setFactoryDelayFlag(String factoryDelayFlag) {
        this.factoryDelayFlag = factoryDelayFlag;
    }

    public List<OrderListItemDto> getList() {
        return list;
    }

    public void setList(List<OrderListItemDto> list) {
        this.list = list;
    }

    public int getWaitPayNum() {
        return waitPayNum;
    }

    public void setWaitPayNum(int waitPayNum) {
        this.waitPayNum = waitPayNum;
    }

    public int getWaitAuditNum() {
        return waitAuditNum;
    }

    public void setWaitAuditNum(int waitAuditNum) {
        this.waitAuditNum = waitAuditNum;
    }

    public int getWaitReceiveNum() {
        return waitReceiveNum;
    }

    public void setWaitReceiveNum(int waitReceiveNum) {
        this.waitReceiveNum = waitReceiveNum;
    }

    /**
     * The output covers the totals, status, privilege flag and both lists, but not the three
     * waiting counts or factoryDelayFlag, so those never show up in this text. Each list prints
     * through its elements' toString.
     */
    @Override
    public String toString() {
        return "OrderListDto{" +
                "total=" + total +
                ", totalPageCount=" + totalPageCount +
                ", status='" + status + '\'' +
                ", hasPurchasePrivilege=" + hasPurchasePrivilege +
                ", list=" + list +
                ", pageItemDtos=" + pageItemDtos +
                '}';
    }
}
