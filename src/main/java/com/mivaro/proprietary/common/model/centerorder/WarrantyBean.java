/*
 * Pairs a warranty price held as text with an int warrantyQuality value, and both stay changeable
 * through setters after construction.
 */
package com.mivaro.proprietary.common.model.centerorder;

public class WarrantyBean {
    private String warrantyPrice;
    private int warrantyQuality;

    /**
     * The only constructor, so no instance exists without both values being supplied up front.
     */
    public WarrantyBean(String warrantyPrice, int warrantyQuality) {
        this.warrantyPrice = warrantyPrice;
        this.warrantyQuality = warrantyQuality;
    }

    public String getWarrantyPrice() {
        return warrantyPrice;
    }

    public void setWarrantyPrice(String warrantyPrice) {
        this.warrantyPrice = warrantyPrice;
    }

    public int getWarrantyQuality() {
        return warrantyQuality;
    }

    public void setWarrantyQuality(int warrantyQuality) {
        this.warrantyQuality = warrantyQuality;
    }
}
