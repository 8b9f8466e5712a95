/*
 * Holds one product entry as a plain mutable Serializable bean: code, name, image, supplier,
 * remark, an expected price kept as text, a submitted quantity and a submit-reason code. Each of
 * the eight fields has one getter and one setter. They store and return the value exactly as
 * given, with no validation, trimming or conversion.
 */
package com.mivaro.proprietary.ui.wishpurchase.event;

import java.io.Serializable;

public class WishProductBean implements Serializable {
    /**
     * 商品编号
     */
    private String commdtyCode;
    /**
     * 商品名称
     */
    private String commdtyName;
    /**
     * 期望价格
     */
    private String expectPriceStr;
    /**
     * 商品图片
     */
    private String productImg;
    /**
     * 提交商品数量
     */
    private int qty;
    /**
     * 备注
     */
    private String remark;
    /**
     * 提交理由
     */
    private int submitReasonInt;
    /**
     * 供应商编号
     */
    private String supplierCode;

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

    /**
     * The price stays the string that was set, so callers must parse or format it themselves.
     */
    public String getExpectPriceStr() {
        return expectPriceStr;
    }

    public void setExpectPriceStr(String expectPriceStr) {
        this.expectPriceStr = expectPriceStr;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    /**
     * Quantity is a primitive int, so a bean never given a quantity reports 0 rather than null.
     */
    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The reason is an int code whose meanings are not defined here, and it reads 0 when unset.
     */
    public int getSubmitReasonInt() {
        return submitReasonInt;
    }

    public void setSubmitReasonInt(int submitReasonInt) {
        this.submitReasonInt = submitReasonInt;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }
}
