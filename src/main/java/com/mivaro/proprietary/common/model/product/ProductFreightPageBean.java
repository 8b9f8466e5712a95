/*
 * Carries a freight result as five strings: a fare, a part number, a vendor code, snslt and a
 * result code, each stored and returned unchanged by its accessors.
 */
package com.mivaro.proprietary.common.model.product;

public class ProductFreightPageBean {
    /**
     * The fare is kept as text, so a value such as "8.00" must be parsed before any arithmetic; it
     * is null until set.
     */
    private String freightFare;

    private String partnumber;

    private String vendorCode;

    private String snslt;

    private String resultCode;//返回码

    public String getFreightFare() {
        return freightFare;
    }

    public void setFreightFare(String freightFare) {
        this.freightFare = freightFare;
    }

    public String getPartnumber() {
        return partnumber;
    }

    public void setPartnumber(String partnumber) {
        this.partnumber = partnumber;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getSnslt() {
        return snslt;
    }

    public void setSnslt(String snslt) {
        this.snslt = snslt;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
