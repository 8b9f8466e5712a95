/*
 * Holds one freight-fee result for a supplier: a result code, supplier code, fee and snslt marker,
 * all kept as Strings with plain accessors.
 */
package com.mivaro.proprietary.common.model.cart;

/**
 * 购物车本地运费  普通商品配送方式中的主商品实体类
 */

public class TransfeeCDBean {

    /** 接口返回判断状态 */
    private String resultCode;
    /** 供应商编码 */
    private String supplierCode;
    /** 运费 */
    private String freightFare;
    /** 苏宁超市标记，0不是苏宁超市，1是苏宁超市 */
    private String snslt;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    /**
     * The fee is a String and is not parsed here, so a malformed or null amount is stored without
     * error.
     */
    public String getFreightFare() {
        return freightFare;
    }

    public void setFreightFare(String freightFare) {
        this.freightFare = freightFare;
    }

    /**
     * Per its field note the marker is 0 or 1, but any string is accepted.
     */
    public String getSnslt() {
        return snslt;
    }

    public void setSnslt(String snslt) {
        this.snslt = snslt;
    }

    @Override
    public String toString() {
        // Null fields print as null inside the quotes, for example supplierCode='null'.
        return "TransfeeCDBean{" +
                "resultCode='" + resultCode + '\'' +
                ", supplierCode='" + supplierCode + '\'' +
                ", freightFare='" + freightFare + '\'' +
                ", snslt='" + snslt + '\'' +
                '}';
    }
}
