/*
 * Holds supplierCode and partnumber as the object sent upstream. Both start null and are reached
 * only through plain accessors, and toString prints both in declaration order.
 */
package com.mivaro.proprietary.common.model.cart;

//上送对象格式
public class WarrantyRequestBean {
    private String supplierCode;
    private String partnumber;

    @Override
    public String toString() {
        return "WarrantyRequestBean{" +
                "supplierCode='" + supplierCode + '\'' +
                ", partnumber='" + partnumber + '\'' +
                '}';
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getPartnumber() {
        return partnumber;
    }

    public void setPartnumber(String partnumber) {
        this.partnumber = partnumber;
    }
}
