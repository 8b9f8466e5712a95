/*
 * Mutable bean that carries one order for the audit view. It holds the order header values as
 * strings, the order's item list, the audit mode and status codes, and three int switches that
 * tell a client which audit buttons to show. Each accessor reads or writes its field directly,
 * except getReceiveSignFlag, which returns a default when the field is unset.
 */
package com.mivaro.proprietary.common.model.cms;

import java.util.List;

public class CmsAuditOrderDto {
    private String                       orderNo;
    private String                       custName;
    /**
     * Money, like quantity below, is held as text, so this class does no rounding or formatting
     * and returns whatever string was set.
     */
    private String orderTotalMoney;
    private String                       expireTime;
    /**
     * Held by reference: the getter returns this same list, so changes a caller makes to it show
     * up here. The field is null until setOrderItemList is called.
     */
    private List<CmsAuditOrderItemDto> orderItemList;//商品列表
    /**
     * Primitive, so an instance that was never given a value reports 0.
     */
    private int                        itemType;
    private String orderQuantiy;
    private String newAuditMode;//机构审核方式:	0-直接审批，1-先审批后生成客户编码，2-生成客户编码后审批
    private String status;
    private String payWay;
    private String abandoned;
    private String nextAuditStatus;
    
    /** 审核进度按钮显示标识 1-显示，0-不显示 */
    private int    auditProgressVisibility;
    
    /** 同意按钮显示标识 1-显示，0-不显示 */
    private int    auditAgreeVisibility;
    
    /**  不同意按钮显示标识 1-显示，0-不显示  */
    private int    auditDisagreeVisiblity;
    
    /**  客户编码 */
    private String    custNo;
    
    /** 0:可签收；1：不可签收*/
    private String receiveSignFlag;
    
    public String getOrderNo() {
        return orderNo;
    }
    
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    
    public String getCustName() {
        return custName;
    }
    
    public void setCustName(String custName) {
        this.custName = custName;
    }
    
    public String getOrderTotalMoney() {
        return orderTotalMoney;
    }
    
    public void setOrderTotalMoney(String orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }
    
    public String getExpireTime() {
        return expireTime;
    }
    
    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
    
    public List<CmsAuditOrderItemDto> getOrderItemList() {
        return orderItemList;
    }
    
    public void setOrderItemList(List<CmsAuditOrderItemDto> orderItemList) {
        this.orderItemList = orderItemList;
    }
    
    public int getItemType() {
        return itemType;
    }
    
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    
    public String getOrderQuantiy() {
        return orderQuantiy;
    }
    
    public void setOrderQuantiy(String orderQuantiy) {
        this.orderQuantiy = orderQuantiy;
    }
    
    public String getNewAuditMode() {
        return newAuditMode;
    }
    
    public void setNewAuditMode(String newAuditMode) {
        this.newAuditMode = newAuditMode;
    }
    
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public String getPayWay() {
        return payWay;
    }
    
    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
    
    public String getAbandoned() {
        return abandoned;
    }

    public void setAbandoned(String abandoned) {
        this.abandoned = abandoned;
    }

    public String getNextAuditStatus() {
        return nextAuditStatus;
    }

    public void setNextAuditStatus(String nextAuditStatus) {
        this.nextAuditStatus = nextAuditStatus;
    }

    /**
     * The three visibility switches are ints read as 1 to show and 0 to hide, per the field notes.
     * An unset switch reads 0, so a freshly built instance hides all three buttons.
     */
    public int getAuditProgressVisibility() {
        return auditProgressVisibility;
    }

    public void setAuditProgressVisibility(int auditProgressVisibility) {
        this.auditProgressVisibility = auditProgressVisibility;
    }

    public int getAuditAgreeVisibility() {
        return auditAgreeVisibility;
    }

    public void setAuditAgreeVisibility(int auditAgreeVisibility) {
        this.auditAgreeVisibility = auditAgreeVisibility;
    }

    public int getAuditDisagreeVisiblity() {
        return auditDisagreeVisiblity;
    }

    public void setAuditDisagreeVisiblity(int auditDisagreeVisiblity) {
        this.auditDisagreeVisiblity = auditDisagreeVisiblity;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

	/**
	 * Returns "0" when no flag has been set, so an order without an explicit value reads as
	 * signable per the field note. An empty string is not null and is returned as is.
	 */
	public String getReceiveSignFlag() {
		return receiveSignFlag == null ? "0" : receiveSignFlag;
	}

	/**
	 * Storing null here makes the getter fall back to "0" again.
	 */
	public void setReceiveSignFlag(String receiveSignFlag) {
		this.receiveSignFlag = receiveSignFlag;
	}


    
}
