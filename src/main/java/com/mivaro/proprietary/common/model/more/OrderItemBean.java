/*
 * Describes one line of an order: product code and name, quantity, a price breakdown, status,
 * several order and item numbers, timestamps and a review flag. It is a plain holder: every value
 * is stored and returned unchanged, none is derived from another, and nothing is validated. Apart
 * from orderItemNo as a long and quantiy as an int, every value is a String, so amounts, rates and
 * times reach callers unparsed.
 */
package com.mivaro.proprietary.common.model.more;

public class OrderItemBean {

    /**
     * The only identifier kept as a number. It defaults to 0 when unset, whereas the String
     * identifiers below default to null.
     */
    private long orderItemNo;
    private String commdtyCode;//商品编码
    private String commdtyName;
    /**
     * Six separate order and item numbers are kept side by side. This class holds no mapping
     * between them, so callers must pick the field they need explicitly.
     */
    private String gcOrderNo;
    private String gcItemNo;
    private String saleOrg;
    private String realSaleOrg;//实际售货门店
    private String itemProductType;
    private String supplierCode;
    private String deliveryTime;
    private String factorySend;
    private String status;
    private String b2cItemNo;
    private String orderNo;//订单号
    private String omsItemNo;//oms订单号
    private String taxRate;//税率
    /**
     * Price fields stay as text, and totalPrice is not computed from unitPrice and quantiy here.
     * If unitPrice is "2.50" and quantiy is 4, totalPrice still holds whatever was set, not
     * "10.00".
     */
    private String unitPrice;//商品单价
    private String freight;//运费金额
    private String selfRisedAmt;//自提费
    private String totalPrice;//商品总价
    /**
     * Times are opaque text with no format enforced here, so comparing or sorting them requires
     * parsing by the caller.
     */
    private String createTime;//创建时间
    private String updateTime;//修改时间
    /**
     * A String rather than a boolean, so the accepted values are whatever the setter receives.
     */
    private String isNeededReview;//是否需要审核
    /**
     * Defaults to 0 when never set. The setter accepts any int, including negatives.
     */
    private int quantiy;//商品数目

    public String getCommdtyCode() {
        return commdtyCode;
    }

    public void setCommdtyCode(String commdtyCode) {
        this.commdtyCode = commdtyCode;
    }

    public String getCommdtyName() {
        return commdtyName;
    }

    public void setCommdtyName(String commdtyName) {
        this.commdtyName = commdtyName;
    }

    public int getQuantiy() {
        return quantiy;
    }

    public void setQuantiy(int quantiy) {
        this.quantiy = quantiy;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getSelfRisedAmt() {
        return selfRisedAmt;
    }

    public void setSelfRisedAmt(String selfRisedAmt) {
        this.selfRisedAmt = selfRisedAmt;
    }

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

    public long getOrderItemNo() {
        return orderItemNo;
    }

    public void setOrderItemNo(long orderItemNo) {
        this.orderItemNo = orderItemNo;
    }

    public String getB2cItemNo() {
        return b2cItemNo;
    }

    public void setB2cItemNo(String b2cItemNo) {
        this.b2cItemNo = b2cItemNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOmsItemNo() {
        return omsItemNo;
    }

    public void setOmsItemNo(String omsItemNo) {
        this.omsItemNo = omsItemNo;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getFactorySend() {
        return factorySend;
    }

    public void setFactorySend(String factorySend) {
        this.factorySend = factorySend;
    }

    public String getGcOrderNo() {
        return gcOrderNo;
    }

    public void setGcOrderNo(String gcOrderNo) {
        this.gcOrderNo = gcOrderNo;
    }

    public String getGcItemNo() {
        return gcItemNo;
    }

    public void setGcItemNo(String gcItemNo) {
        this.gcItemNo = gcItemNo;
    }

    public String getItemProductType() {
        return itemProductType;
    }

    public void setItemProductType(String itemProductType) {
        this.itemProductType = itemProductType;
    }

    public String getSaleOrg() {
        return saleOrg;
    }

    public void setSaleOrg(String saleOrg) {
        this.saleOrg = saleOrg;
    }

    public String getRealSaleOrg() {
        return realSaleOrg;
    }

    public void setRealSaleOrg(String realSaleOrg) {
        this.realSaleOrg = realSaleOrg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getIsNeededReview() {
        return isNeededReview;
    }

    public void setIsNeededReview(String isNeededReview) {
        this.isNeededReview = isNeededReview;
    }

}
