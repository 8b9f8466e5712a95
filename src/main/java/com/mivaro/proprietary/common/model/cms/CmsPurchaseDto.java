/*
 * Plain bean for one purchase suggestion, showing an image, retail name, reference price, supplier
 * code and part number. Each value is held as a string and passed through its accessor unchanged.
 */
package com.mivaro.proprietary.common.model.cms;

public class CmsPurchaseDto {
    /** 主图片URL */
    private String mainImageUrl;
    /** 商品零售名称*/
    private String cmmdtyName;
    /** 零售参考价*/
    private String zsPrice;
    /** 供应商编码*/
    private String supplierCode;
    /** 零售价商品编码（货号）*/
    private String partNumber;
    
    public String getPartNumber() {
        return partNumber;
    }
    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }
    public String getCmmdtyName() {
        return cmmdtyName;
    }
    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }
    /**
     * The reference price is text, so its formatting stays as set, and any arithmetic needs the
     * caller to parse it first.
     */
    public String getZsPrice() {
        return zsPrice;
    }
    public void setZsPrice(String zsPrice) {
        this.zsPrice = zsPrice;
    }
    public String getSupplierCode() {
        return supplierCode;
    }
    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }
    public String getMainImageUrl() {
        return mainImageUrl;
    }
    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }
}
