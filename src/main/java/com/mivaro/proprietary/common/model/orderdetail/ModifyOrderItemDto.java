/*
 * Holds the material code, image link and unit price of a modified order item, all three as
 * strings. OrderItemDto carries it in its parcel through writeSerializable.
 */
package com.mivaro.proprietary.common.model.orderdetail;

import java.io.Serializable;

/**
 * Serializable is needed because OrderItemDto writes this object with Java serialization. The
 * price is text, so any arithmetic must first parse it.
 */
public class ModifyOrderItemDto implements Serializable {

    private String modifyMaterialCode;

    private String modifyImageUrl;

    private String modifyUnitPrice;

    public String getModifyMaterialCode() {
        return modifyMaterialCode;
    }

    public void setModifyMaterialCode(String modifyMaterialCode) {
        this.modifyMaterialCode = modifyMaterialCode;
    }

    public String getModifyImageUrl() {
        return modifyImageUrl;
    }

    public void setModifyImageUrl(String modifyImageUrl) {
        this.modifyImageUrl = modifyImageUrl;
    }

    public String getModifyUnitPrice() {
        return modifyUnitPrice;
    }

    public void setModifyUnitPrice(String modifyUnitPrice) {
        this.modifyUnitPrice = modifyUnitPrice;
    }
}
