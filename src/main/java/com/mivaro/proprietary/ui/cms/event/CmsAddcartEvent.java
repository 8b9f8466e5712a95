/*
 * Holds four text values (shop code, part number, vendor code and quantity), which are only
 * written and read through plain setters and getters. Nothing is validated or converted, and a
 * field that was never set reads as null.
 */
package com.mivaro.proprietary.ui.cms.event;

public class CmsAddcartEvent {
    private String shopCode;
    private String partNumber;
    private String vendorCode;
    /**
     * Kept as a String; nothing here checks that it holds a number.
     */
    private String quantity;

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
