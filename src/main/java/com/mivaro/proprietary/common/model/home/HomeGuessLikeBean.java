/*
 * Holds one guess-you-like product as strings: part number, name, price, supplier code and main
 * image URL. Each accessor only reads or assigns its field, with no checks, so values stay exactly
 * as set, null included.
 */
package com.mivaro.proprietary.common.model.home;

/**
 * Description:猜你喜欢bean
 * 
 */

public class HomeGuessLikeBean {
    private String partNumber ;
    private String cmmdtyName ;
    private String zsPrice ;
    private String supplierCode ;
    private String mainImageUrl ;

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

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

    /**
     * Includes all five fields, each value in quotes; a null field prints as 'null', for example
     * zsPrice='null'.
     */
    @Override
    public String toString() {
        return "HomeGuessLikeBean{" +
                "partNumber='" + partNumber + '\'' +
                ", cmmdtyName='" + cmmdtyName + '\'' +
                ", zsPrice='" + zsPrice + '\'' +
                ", supplierCode='" + supplierCode + '\'' +
                ", mainImageUrl='" + mainImageUrl + '\'' +
                '}';
    }
}
