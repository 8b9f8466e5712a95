/*
 * Serializable bean describing one ordered product together with its logistics records, prices,
 * order and payment states, and flags about the buyer. Prices, quantity and most status values are
 * held as text. Only itemType and confirmStatus are ints, and the two buyer flags are booleans.
 * Accessors copy values in and out without checks, except getReceiveSignFlag, which supplies a
 * default.
 */
package com.mivaro.proprietary.common.model.cms;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, every field's type must also be serializable for an instance
 * to be written. The strings and primitives are, while the list depends on the list class and on
 * the CmsLogisticsItemDto instances placed in it.
 */
public class CmsLogisticsDto implements Serializable {
    /** 商品编码 */
    private String             commdtyCode;
    
    /** 商品图片的URL */
    private String             mainImageUrl;
    
    /** 商品名称 */
    private String             commdtyName;
    
    /** 物流信息 */
    private List<CmsLogisticsItemDto> logisticsInfo;
    
    /** 商品采购单价 */
    private String             unitPrice;
    
    /** 订单状态 */
    private String             status;
    
    /** 订单号 */
    private String             orderNo;
    
    /** 产品类型 */
    private String             cmmdtyType;
    
    /** 是否采购用户…… */
    private boolean            whetherPurchaseUser;
    
    /** 是否生成客户编码…… */
    private boolean            whetherGenerateCustNo;
    
    /**
     * Payment method and payment state are kept as separate strings, and no link between them is
     * enforced here.
     */
    private String             payWay;
    private String             payStatus;
    
    /** 商品总额 */
    private String             totalPrice;
    
    /** 物流订单状态 */
    private String             orderItemStatus;
    
    /** 商品数量 */
    private String             quantiy;
    
    /** 工厂派送 */
    private String             factorySend;
    
    /** 订单向仓 */
    private String             orderStorage;
    
    /** itemType */
    private int              itemType;
    
    /** gcOrderNo */
    private String           gcOrderNo;
    
    /** 确认购买 */
    private int        confirmStatus;
    
    /** 0:可签收；1：不可签收*/
    private String receiveSignFlag;
    
    public String getCmmdtyType() {
        return cmmdtyType;
    }
    
    public void setCmmdtyType(String cmmdtyType) {
        this.cmmdtyType = cmmdtyType;
    }
    
    /**
     * Booleans default to false, so an instance built without setters reports a non-purchase user
     * with no customer number generated.
     */
    public boolean isWhetherPurchaseUser() {
        return whetherPurchaseUser;
    }
    
    public void setWhetherPurchaseUser(boolean whetherPurchaseUser) {
        this.whetherPurchaseUser = whetherPurchaseUser;
    }
    
    public boolean isWhetherGenerateCustNo() {
        return whetherGenerateCustNo;
    }
    
    public void setWhetherGenerateCustNo(boolean whetherGenerateCustNo) {
        this.whetherGenerateCustNo = whetherGenerateCustNo;
    }
    
    public String getPayWay() {
        return payWay;
    }
    
    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
    
    public String getPayStatus() {
        return payStatus;
    }
    
    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
    
    public String getOrderNo() {
        return orderNo;
    }
    
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    
    public String getMainImageUrl() {
        return mainImageUrl;
    }
    
    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }
    
    public String getCommdtyName() {
        return commdtyName;
    }
    
    public void setCommdtyName(String commdtyName) {
        this.commdtyName = commdtyName;
    }
    
    public String getCommdtyCode() {
        return commdtyCode;
    }
    
    public void setCommdtyCode(String commdtyCode) {
        this.commdtyCode = commdtyCode;
    }
    
    public String getUnitPrice() {
        return unitPrice;
    }
    
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
    
    /**
     * Total and unit price are independent strings, and nothing here checks that the total equals
     * the unit price times the quantity.
     */
    public String getTotalPrice() {
        return totalPrice;
    }
    
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
    
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public String getOrderItemStatus() {
        return orderItemStatus;
    }
    
    public void setOrderItemStatus(String orderItemStatus) {
        this.orderItemStatus = orderItemStatus;
    }
    
    /**
     * Returns the stored list itself, not a copy, or null when none was set, so callers that loop
     * over it need a null check.
     */
    public List<CmsLogisticsItemDto> getLogisticsInfo() {
        return logisticsInfo;
    }
    
    public void setLogisticsInfo(List<CmsLogisticsItemDto> logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }
    
    /**
     * Quantity comes in and goes out as a string, so a caller that sums or compares quantities has
     * to parse it first.
     */
    public String getQuantiy() {
        return quantiy;
    }
    
    public void setQuantiy(String quantiy) {
        this.quantiy = quantiy;
    }
    
    public String getFactorySend() {
        return factorySend;
    }
    
    public void setFactorySend(String factorySend) {
        this.factorySend = factorySend;
    }
    
    public String getOrderStorage() {
        return orderStorage;
    }
    
    public void setOrderStorage(String orderStorage) {
        this.orderStorage = orderStorage;
    }
    
    /**
     * The primitive fields itemType and confirmStatus read 0 when never set, which cannot be told
     * apart from an explicit 0.
     */
    public int getItemType() {
        return itemType;
    }
    
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

	/**
	 * Falls back to "0", the signable value per the field note, whenever the field is null. An
	 * empty string is returned unchanged.
	 */
	public String getReceiveSignFlag() {
		return receiveSignFlag == null ? "0" : receiveSignFlag;
	}

	/**
	 * Passing null clears the flag, so the getter reports "0" again.
	 */
	public void setReceiveSignFlag(String receiveSignFlag) {
		this.receiveSignFlag = receiveSignFlag;
	}
    
}
